// Stand-in for the Bukkit API's item meta.
package org.bukkit.inventory.meta

interface ItemMeta {
    var isUnbreakable: Boolean
}

data class Damageable(override var isUnbreakable: Boolean = false, var damage: Int = 0, val maxDamage: Int = 0) : ItemMeta {
    fun hasMaxDamage() = maxDamage > 0
}
