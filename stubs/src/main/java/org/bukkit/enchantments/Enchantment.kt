// Stand-in for the Bukkit API's Enchantment.
package org.bukkit.enchantments

enum class Enchantment { VANISHING_CURSE }
