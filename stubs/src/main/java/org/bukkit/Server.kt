// Stand-in for a Minecraft server, not a real one: it loads plugins/*.jar and plays the game's part.
package org.bukkit

import java.io.File
import java.net.URLClassLoader
import java.util.logging.Logger
import org.bukkit.enchantments.Enchantment
import org.bukkit.entity.*
import org.bukkit.event.entity.*
import org.bukkit.inventory.*
import org.bukkit.inventory.meta.Damageable
import org.bukkit.plugin.PluginManager
import org.bukkit.plugin.java.JavaPlugin
import org.yaml.snakeyaml.Yaml

class Server {
    val name = "Stand-in server"
    val pluginManager = PluginManager()
    private val piglins = ArrayList<PigZombie?>()

    fun load(loader: ClassLoader, folder: File): JavaPlugin {
        val description = Yaml().load<Map<String, String>>(loader.getResourceAsStream("plugin.yml"))
        val plugin = loader.loadClass(description["main"]).getDeclaredConstructor().newInstance() as JavaPlugin
        plugin.server = this
        plugin.logger = Logger.getLogger(description["name"])
        plugin.dataFolder = File(folder, description["name"])
        plugin.onEnable()
        return plugin
    }

    fun command(line: String): String {
        val words = line.trim().split(Regex(" +"))
        if (words[0] == "kill") {
            val piglin = piglins.set(words[1].toInt() - 1, null) ?: error("no piglin ${words[1]}")
            if ("player" in words) piglin.killer = Player()
            // In this stub the event starts with no drops and 0 xp, unlike the game, which fills
            // in the mob's natural drops.
            val event = EntityDeathEvent(piglin, ArrayList(), 0)
            pluginManager.callEvent(event)
            val drops = event.drops.joinToString { "${it.type}(damage ${(it.itemMeta as Damageable).damage})" }
            return "drops: $drops; xp: ${event.droppedExp}; equipment: ${describe(piglin.equipment!!)}"
        }
        require(words[0] == "spawn") { "unknown command ${words[0]}" }
        val piglin = PigZombie()
        val equipment = piglin.equipment!!
        piglin.isAdult = "baby" !in words
        piglin.isAngry = "calm" !in words
        for (word in words.drop(1) - setOf("baby", "calm")) {
            val parts = word.split('=', ':')
            val slot = EquipmentSlot.valueOf(parts[0])
            equipment.setItem(slot, ItemStack(Material.valueOf(parts[1])))
            for (part in parts.drop(2)) {
                if (part == "cursed") equipment.getItem(slot).addUnsafeEnchantment(Enchantment.VANISHING_CURSE, 1)
                else equipment.setDropChance(slot, part.toFloat())
            }
        }
        pluginManager.callEvent(EntitySpawnEvent(piglin))
        piglins += piglin
        return "piglin ${piglins.size}: ${describe(equipment)}"
    }

    private fun describe(equipment: EntityEquipment) =
        EquipmentSlot.entries.filter { !equipment.getItem(it).type.isAir }.joinToString { "$it=${equipment.getItem(it).type}" }
}

fun main() {
    val server = Server()
    val plugins = File("plugins").listFiles { _, name -> name.endsWith(".jar") }.orEmpty()
        .map { server.load(URLClassLoader(arrayOf(it.toURI().toURL()), Server::class.java.classLoader), File("plugins")) }
    for (line in generateSequence(::readLine).takeWhile { it.trim() != "stop" }) {
        println(try { server.command(line) } catch (e: Exception) { "error: ${e.message}" })
    }
    plugins.forEach { it.onDisable() }
}
