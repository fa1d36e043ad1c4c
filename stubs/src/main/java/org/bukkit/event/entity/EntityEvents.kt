// Stand-in for the Bukkit API's entity events.
package org.bukkit.event.entity

import org.bukkit.entity.LivingEntity
import org.bukkit.inventory.ItemStack

class EntityDeathEvent(val entity: LivingEntity, val drops: MutableList<ItemStack>, var droppedExp: Int)

class EntitySpawnEvent(val entity: LivingEntity)
