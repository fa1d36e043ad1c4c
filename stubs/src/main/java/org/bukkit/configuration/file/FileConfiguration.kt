// Stand-in for the Bukkit API's FileConfiguration: a YAML file's top-level keys.
package org.bukkit.configuration.file

import java.io.File
import org.yaml.snakeyaml.Yaml

class FileConfiguration(file: File) {
    private val values = if (file.exists()) Yaml().load<Map<String, Any>>(file.readText()).orEmpty() else mapOf()
    private val defaults = HashMap<String, Any>()

    fun addDefault(path: String, value: Any) {
        defaults[path] = value
    }

    fun getBoolean(path: String) = values[path] as? Boolean ?: defaults[path] as? Boolean ?: false

    fun options() = this

    /**
     * Ignores its argument in this stub, whereas Bukkit's version copies defaults into the values.
     */
    fun copyDefaults(value: Boolean) = this
}
