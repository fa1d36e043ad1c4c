/*
 * Plugin entry point that seeds config defaults, then registers two Zombified Piglin listeners
 * when enabled and logs on enable and disable.
 */
package su.elrono.rpf

import org.bukkit.event.Listener
import org.bukkit.plugin.java.JavaPlugin

class RPF : JavaPlugin(), Listener {
    override fun onEnable() {
        // Runs before the listeners are built, since each constructor reads its flag from config
        // once and keeps that value.
        setupConfig()
        server.pluginManager.run {
            registerEvents(ZombifiedPiglinLootRestore(config), this@RPF)
            registerEvents(ZombifiedPiglinSpearDisable(config), this@RPF)
        }
        logger.info("${server.name} has been enabled!")
    }

    override fun onDisable() {
        logger.info("${server.name} has been disabled!")
    }

    fun setupConfig() {
        config.run {
            addDefault("dropXP", true)
            addDefault("disableSpears", true)
            options().copyDefaults(true)
        }
        saveDefaultConfig()
    }
}
