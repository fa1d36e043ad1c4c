// Stand-in for the Bukkit API's JavaPlugin.
package org.bukkit.plugin.java

import java.io.File
import java.util.logging.Logger
import org.bukkit.Server
import org.bukkit.configuration.file.FileConfiguration

abstract class JavaPlugin {
    lateinit var server: Server
    lateinit var logger: Logger
    lateinit var dataFolder: File
    /**
     * Unlike Bukkit's getConfig, takes no defaults from the jar's config.yml.
     */
    val config by lazy { FileConfiguration(File(dataFolder, "config.yml")) }

    open fun onEnable() {}

    open fun onDisable() {}

    fun saveDefaultConfig() {
        val file = File(dataFolder, "config.yml")
        if (file.exists()) return
        dataFolder.mkdirs()
        file.writeBytes(javaClass.getResource("/config.yml")!!.readBytes())
    }
}
