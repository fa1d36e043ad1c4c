/*
 * Handles spawn events, acting only on Zombified Piglins that have equipment and only while
 * disableSpears is true.
 */
package su.elrono.rpf

import org.bukkit.Material
import org.bukkit.configuration.file.FileConfiguration
import org.bukkit.entity.PigZombie
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.entity.EntitySpawnEvent
import org.bukkit.inventory.ItemStack

/**
 * Replaces a golden spear in a spawning Zombified Piglin's main hand with a golden sword.
 */
class ZombifiedPiglinSpearDisable(config: FileConfiguration) : Listener {
    /**
     * Read once at construction, so later config changes are not seen.
     */
    private val disableSpears = config.getBoolean("disableSpears")
    @EventHandler
    private fun onEntitySpawn(event: EntitySpawnEvent) {
        if (!disableSpears) return
        val entity = event.entity as? PigZombie ?: return
        val equipment = entity.equipment ?: return
        if (equipment.itemInMainHand.type != Material.GOLDEN_SPEAR) return
        // A fresh stack, so the spear's enchantments, name and damage are not kept.
        equipment.setItemInMainHand(ItemStack(Material.GOLDEN_SWORD))
    }

}
