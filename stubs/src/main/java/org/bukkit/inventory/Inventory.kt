// Stand-in for the Bukkit API's item stacks and equipment.
package org.bukkit.inventory

import org.bukkit.Material
import org.bukkit.enchantments.Enchantment
import org.bukkit.inventory.EquipmentSlot.*
import org.bukkit.inventory.meta.Damageable
import org.bukkit.inventory.meta.ItemMeta

enum class EquipmentSlot { HAND, OFF_HAND, HEAD, CHEST, LEGS, FEET }

class ItemStack(val type: Material) {
    /**
     * This stub returns the live meta, not a copy as Bukkit's getItemMeta does, so edits apply
     * without setting it back.
     */
    var itemMeta: ItemMeta = Damageable()
    private val enchantments = HashSet<Enchantment>()

    fun containsEnchantment(enchantment: Enchantment) = enchantment in enchantments

    /**
     * Keeps no level, unlike Bukkit.
     */
    fun addUnsafeEnchantment(enchantment: Enchantment, level: Int) {
        enchantments += enchantment
    }

    fun clone() = ItemStack(type).also { it.itemMeta = (itemMeta as Damageable).copy(); it.enchantments += enchantments }
}

class EntityEquipment {
    private val items = HashMap<EquipmentSlot, ItemStack?>()
    private val dropChances = HashMap<EquipmentSlot, Float>()
    val itemInMainHand get() = getItem(HAND)

    fun setItemInMainHand(item: ItemStack?) = setItem(HAND, item)

    fun getItem(slot: EquipmentSlot) = items[slot] ?: ItemStack(Material.AIR)

    fun setItem(slot: EquipmentSlot, item: ItemStack?, silent: Boolean = false) {
        items[slot] = item
    }

    fun setDropChance(slot: EquipmentSlot, chance: Float) {
        dropChances[slot] = chance
    }

    fun getDropChance(slot: EquipmentSlot) = dropChances[slot] ?: 0.085f
    fun getItemInMainHandDropChance() = getDropChance(HAND)
    fun getItemInOffHandDropChance() = getDropChance(OFF_HAND)
    fun getHelmetDropChance() = getDropChance(HEAD)
    fun getChestplateDropChance() = getDropChance(CHEST)
    fun getLeggingsDropChance() = getDropChance(LEGS)
    fun getBootsDropChance() = getDropChance(FEET)
}
