/*
 * Drives the plugin through the stub server by loading it into a temporary folder, spawning
 * piglins from slot=material:chance specs, killing them and checking the drops, xp and equipment
 * in the server's reply. JUnit makes a new instance for each test method, so each test gets its
 * own server with no piglins or handlers left over from other tests.
 */
package su.elrono.rpf

import java.io.File
import org.bukkit.Server
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class RPFTest {
    @TempDir
    lateinit var folder: File
    private val server = Server()

    private fun enable(config: String? = null) {
        // The config is written before load because load calls onEnable straight away.
        if (config != null) File(folder, "RPF/config.yml").run { parentFile.mkdirs(); writeText(config) }
        server.load(javaClass.classLoader, folder)
    }

    /**
     * Takes the piglin number from the spawn reply, so "piglin 3: HAND=GOLDEN_SPEAR" gives "3".
     * Passing "player" as killer makes it a player's kill.
     */
    private fun kill(spawn: String, killer: String = "") =
        server.command("spawn $spawn").let { server.command("kill ${it.substringAfter(' ').substringBefore(':')} $killer") }

    /**
     * For example, "drops: ; xp: 5; equipment: " gives 5.
     */
    private fun xp(kill: String) = kill.substringAfter("xp: ").substringBefore(';').toInt()

    @Test
    fun `start, and a spear swapped in the main hand alone`() {
        enable()
        assertEquals("dropXP: true\ndisableSpears: true\n", File(folder, "RPF/config.yml").readText())
        val kill = kill("HAND=GOLDEN_SPEAR:0 OFF_HAND=GOLDEN_SPEAR:0")
        assertTrue(kill.endsWith("equipment: HAND=GOLDEN_SWORD, OFF_HAND=GOLDEN_SPEAR") && xp(kill) in 7..11, kill)
    }

    @Test
    fun `config, with a missing key at its default`() {
        enable("dropXP: false")
        val kill = kill("HAND=GOLDEN_SPEAR:1")
        assertTrue("GOLDEN_SWORD(" in kill && kill.endsWith("xp: 0; equipment: "), kill)
    }

    @Test
    fun loot() {
        enable()
        val kills = List(1000) { kill("HAND=GOLDEN_SWORD:1") }
        // A drop chance of 1 makes the sword drop every time, and its damage is expected to be
        // between 4 and 32, the golden sword's durability.
        assertTrue(kills.all { it.endsWith("; xp: 5; equipment: ") && it.substringAfter("SWORD(damage ").substringBefore(')').toInt() in 4..32 })
        assertTrue(kills.count { "GOLD_INGOT" in it } in 1..99)
    }

    @Test
    fun `loot rules`() {
        enable()
        val unchanged = "drops: ; xp: 0; equipment: HAND=GOLDEN_SWORD"
        // A calm piglin and a player's kill are both expected to leave the drops, xp and equipment
        // untouched.
        assertEquals(listOf(unchanged, unchanged), listOf(kill("calm HAND=GOLDEN_SWORD:1"), kill("HAND=GOLDEN_SWORD:1", "player")))
        val kept = kill("HAND=GOLD_INGOT:0 HEAD=GOLDEN_SWORD:1:cursed")
        assertTrue(kept.endsWith("equipment: HAND=GOLD_INGOT, HEAD=GOLDEN_SWORD") && xp(kept) in 7..11, kept)
        assertTrue(kill("CHEST=GOLDEN_SWORD:2").endsWith("xp: 5; equipment: CHEST=GOLDEN_SWORD"))
        assertEquals(12, xp(kill("baby")))
    }
}
