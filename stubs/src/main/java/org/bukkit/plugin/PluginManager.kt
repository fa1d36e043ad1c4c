// Stand-in for the Bukkit API's PluginManager.
package org.bukkit.plugin

import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.plugin.java.JavaPlugin

class PluginManager {
    private val handlers = ArrayList<(Any) -> Unit>()

    /**
     * Ignores the plugin and each handler's priority, which Bukkit sorts by.
     */
    fun registerEvents(listener: Listener, plugin: JavaPlugin) {
        for (method in listener.javaClass.declaredMethods) if (method.isAnnotationPresent(EventHandler::class.java)) {
            method.isAccessible = true
            handlers += { event -> if (method.parameterTypes[0].isInstance(event)) method.invoke(listener, event) }
        }
    }

    fun callEvent(event: Any) = handlers.forEach { it(event) }
}
