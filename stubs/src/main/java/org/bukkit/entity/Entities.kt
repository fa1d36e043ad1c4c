// Stand-in for the Bukkit API's entities.
package org.bukkit.entity

import org.bukkit.inventory.EntityEquipment

open class LivingEntity {
    var killer: Player? = null
    /**
     * Never null in this stub, unlike Bukkit, where getEquipment may return null.
     */
    val equipment: EntityEquipment? = EntityEquipment()
}

class Player : LivingEntity()

class PigZombie : LivingEntity() {
    var isAngry = false
    var isAdult = true
}
