package su.elrono.rpf

import java.util.concurrent.ThreadLocalRandom

import org.bukkit.Material
import org.bukkit.configuration.file.FileConfiguration
import org.bukkit.enchantments.Enchantment
import org.bukkit.entity.PigZombie
import org.bukkit.event.EventHandler
import org.bukkit.event.EventPriority
import org.bukkit.event.Listener
import org.bukkit.event.entity.EntityDeathEvent
import org.bukkit.inventory.EntityEquipment
import org.bukkit.inventory.EquipmentSlot
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.meta.Damageable

/**
 * Restores Zombified Piglin loot for angered piglins that die without a player killer:
 * a chance for a gold ingot, rolled equipment drops, and experience.
 */
class ZombifiedPiglinLootRestore(config: FileConfiguration) : Listener {

    /**
     * Read once at construction, so later config changes have no effect until the listener is
     * rebuilt.
     */
    private val dropXP: Boolean = config.getBoolean("dropXP")

    @EventHandler(priority = EventPriority.NORMAL)
    fun onEntityDeath(event: EntityDeathEvent) {
        val piglin = event.entity as? PigZombie ?: return

        // Only deaths without a player killer and with no experience set yet.
        if (piglin.killer != null || event.droppedExp > 0) return

        // Only angered piglins.
        if (!piglin.isAngry) return
        val rng = ThreadLocalRandom.current()

        // Gold ingot
        if (rng.nextFloat() < GOLD_INGOT_CHANCE) {
            event.drops.add(ItemStack(Material.GOLD_INGOT))
        }

        // Equipment: roll each slot against its drop chance and count the pieces kept.
        var keptEquipment = 0
        val equipment = piglin.equipment
        if (equipment != null) {
            for ((slot, dropChanceOf) in EQUIPMENT_SLOTS) {
                val held = equipment.getItem(slot)
                if (held.type.isAir) continue
                val chance = dropChanceOf(equipment)
                // Chances above 1.0 skip the slot entirely. It is neither dropped here nor counted
                // toward XP.
                if (chance > 1.0f) continue
                if (chance > 0.0f &&
                    !held.containsEnchantment(Enchantment.VANISHING_CURSE) &&
                    rng.nextFloat() < chance
                ) {
                    event.drops.add(randomlyDamaged(held.clone(), rng))
                    // Empties the slot silently after its copy has been added to the drops.
                    equipment.setItem(slot, null, true)
                    continue
                }
                // Pieces that stay count toward XP. This includes zero-chance pieces, cursed
                // pieces and failed rolls.
                keptEquipment++
            }
        }

        if (!dropXP) return
        // Base XP plus 1-3 for each equipment piece kept.
        var exp = if (piglin.isAdult) ADULT_XP else BABY_XP
        repeat(keptEquipment) {
            exp += 1 + rng.nextInt(3)
        }
        event.droppedExp = exp
    }

    /** Returns the item with random durability damage applied. */
    private fun randomlyDamaged(item: ItemStack, rng: ThreadLocalRandom): ItemStack {
        val meta = (item.itemMeta as? Damageable) ?: return item
        if (meta.isUnbreakable) return item
        val max = when {
            meta.hasMaxDamage() -> meta.maxDamage
            else -> item.type.maxDurability.toInt()
        }
        if (max <= 0) return item
        // With max 32, rolled is 1..29 and the damage lands in 4..32. When max is 4 or less,
        // rolled is 1 and the damage equals max.
        val rolled = 1 + rng.nextInt(Math.max(max - 3, 1))
        meta.damage = max - rng.nextInt(rolled)
        item.itemMeta = meta
        return item
    }

    private companion object {
        const val BABY_XP = 12
        const val ADULT_XP = 5

        const val GOLD_INGOT_CHANCE = 0.025f

        // Each equipment slot paired with its drop-chance getter.
        val EQUIPMENT_SLOTS: List<Pair<EquipmentSlot, (EntityEquipment) -> Float>> = listOf(
            EquipmentSlot.HAND to EntityEquipment::getItemInMainHandDropChance,
            EquipmentSlot.OFF_HAND to EntityEquipment::getItemInOffHandDropChance,
            EquipmentSlot.HEAD to EntityEquipment::getHelmetDropChance,
            EquipmentSlot.CHEST to EntityEquipment::getChestplateDropChance,
            EquipmentSlot.LEGS to EntityEquipment::getLeggingsDropChance,
            EquipmentSlot.FEET to EntityEquipment::getBootsDropChance,
        )
    }
}
