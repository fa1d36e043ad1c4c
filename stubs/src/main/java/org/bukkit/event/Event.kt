// Stand-in for the Bukkit API's event types.
package org.bukkit.event

interface Listener

enum class EventPriority { NORMAL }

annotation class EventHandler(val priority: EventPriority = EventPriority.NORMAL)
