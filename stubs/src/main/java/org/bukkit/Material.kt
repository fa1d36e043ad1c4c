// Stand-in for the Bukkit API's Material.
package org.bukkit

enum class Material(val maxDurability: Short = 0) {
    AIR, GOLD_INGOT, GOLDEN_SWORD(32), GOLDEN_SPEAR(32);

    val isAir get() = this == AIR
}
