/*
 * Tests the random events, the level and player variables and the HUD overlay on the simulated
 * server and client. Each test starts with world(), then runs events through RandomEvents or by
 * calling execute directly. Server effects are read from the packets recorded on each player's
 * connection and client effects from mc, so most checks also cover syncing. ticks(n) advances both
 * sides together.
 */
package dev.zalrirex.spectrum11

import dev.zalrirex.spectrum11.api.ext.LevelExt.getVars
import dev.zalrirex.spectrum11.api.ext.LevelExt.updateVars
import dev.zalrirex.spectrum11.api.ext.LevelExt.vars
import dev.zalrirex.spectrum11.api.ext.PlayerExt.isEntityInFovCone
import dev.zalrirex.spectrum11.api.ext.PlayerExt.tryCrash
import dev.zalrirex.spectrum11.api.ext.PlayerExt.updateVars
import dev.zalrirex.spectrum11.api.ext.PlayerExt.vars
import dev.zalrirex.spectrum11.client.S11OverlayLayer
import dev.zalrirex.spectrum11.events.*
import dev.zalrirex.spectrum11.network.MapVariables
import dev.zalrirex.spectrum11.registry.*
import net.minecraft.client.DeltaTracker
import net.minecraft.client.gui.GuiGraphics
import net.minecraft.network.protocol.game.ClientboundSoundPacket
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.storage.DimensionDataStorage
import net.thebrokenscript.brokencore.api.event.RandomEvents
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class EventsTest {
    /**
     * Keeps only the sound packets from the connection's record. The record grows for the whole
     * test unless it is cleared, so later counts include earlier sounds.
     */
    private fun sounds(p: net.minecraft.server.level.ServerPlayer) = p.connection.sent.filterIsInstance<ClientboundSoundPacket>()

    @Test fun `the scheduler runs events on server ticks, picking each registered id among the eligible ones`() {
        val p = world()
        // Each of the 400 draws keeps the class name of the event that ran and drops null results,
        // so the set holds every class that ran at least once.
        val picked = (1..400).mapNotNull { RandomEvents.runRandom(p.lvl, p)?.javaClass?.simpleName }.toSet()
        assertEquals(setOf("MoonGlitchEvent", "Noop", "IncrementBoxesEvent", "ParanoiaEvent", "PsstEvent", "IncrementWeightEvent"), picked)
        // By now the draws above have capped boxes and weight at 1, which makes both ineligible,
        // so 100 more draws never pick them.
        assertTrue((1..100).mapNotNull { RandomEvents.runRandom(p.lvl, p) }.none { it is IncrementBoxesEvent || it is IncrementWeightEvent })
        p.lvl.updateVars { moonGlitch = 0.0; boxesStrength = 0f; eventWeight = 0f }
        p.connection.sent.clear()
        p.ticks(30)
        assertTrue(p.connection.sent.isEmpty())
        // An interval of 1 lets ticks fire events. It goes back to Int.MAX_VALUE before the
        // assert, so nothing more fires.
        RandomEvents.interval = 1
        p.ticks(30)
        RandomEvents.interval = Int.MAX_VALUE
        assertTrue(p.connection.sent.isNotEmpty())
    }

    @Test fun `moon glitch sounds for every player and starts 1200 ticks counting down, unless one runs`() {
        val p = world()
        val other = p.server.addPlayer(5.5, 65.0, 5.5)
        // Both players hear only MOON_GLITCH, one packet each, so the two lists together hold 2.
        MoonGlitchEvent().execute(p.lvl, p, p.position())
        assertEquals(listOf(S11Sounds.MOON_GLITCH.get()), (sounds(p) + sounds(other)).map { it.sound.value() }.distinct())
        assertEquals(2, (sounds(p) + sounds(other)).size)
        p.ticks(1)
        // One tick later the client reads 1199, so the countdown starts at 1200, drops by one each
        // tick and reaches the client.
        assertEquals(1199.0, mc.level!!.vars.moonGlitch)
        MoonGlitchEvent().execute(p.lvl, p, p.position())
        // A second run while the countdown is above zero adds no sound, and 1 + 1199 ticks then
        // bring it to exactly 0.
        assertEquals(2, (sounds(p) + sounds(other)).size)
        p.ticks(1199)
        assertEquals(0.0, mc.level!!.vars.moonGlitch)
    }

    @Test fun `boxes and weight grow by 0·05 and 0·15 up to 1, then stop being eligible`() {
        val p = world()
        val (boxes, weight) = IncrementBoxesEvent() to IncrementWeightEvent()
        boxes.execute(p.lvl, p, p.position()); weight.execute(p.lvl, p, p.position())
        assertEquals(0.05f to 0.15f, p.lvl.getVars().let { it.boxesStrength to it.eventWeight })
        repeat(20) { boxes.execute(p.lvl, p, p.position()); weight.execute(p.lvl, p, p.position()) }
        // Twenty-one runs would give 21 × 0.05 = 1.05 and 21 × 0.15 = 3.15, so reading exactly 1
        // shows that both values are capped at 1.
        assertEquals(1f to 1f, mc.level!!.vars.let { it.boxesStrength to it.eventWeight })
        assertFalse(boxes.canExecute(p.lvl, p, p.position()) || weight.canExecute(p.lvl, p, p.position()))
        Noop().execute(p.lvl, p, p.position())
    }

    @Test fun `psst whispers 2 to 8 blocks from a player under the surface, to that player alone`() {
        val p = world()
        val other = p.server.addPlayer(5.5, 65.0, 5.5)
        PsstEvent().execute(p.lvl, p, p.position())
        // On open ground with no block over the player, psst sends nothing.
        assertTrue(sounds(p).isEmpty())
        p.put(Blocks.STONE, 0, 70, 0)
        repeat(20) { PsstEvent().execute(p.lvl, p, p.position()) }
        // All 20 whispers are PSST at the player's own y, between 2 and 8 blocks from the player's
        // position.
        assertEquals(20, sounds(p).count { it.sound.value() == S11Sounds.PSST.get() && it.y == p.y && p.position().distanceTo(net.minecraft.world.phys.Vec3(it.x, it.y, it.z)) in 2.0..8.0 })
        assertTrue(sounds(other).isEmpty())
        val west = p.server.addPlayer(-0.5, 65.0, -0.5) // column -1, open to the sky beside the covered column 0
        // The cover on column 0 does not count for a player standing in the open column beside it.
        PsstEvent().execute(p.lvl, west, west.position())
        assertTrue(sounds(west).isEmpty())
    }

    @Test fun `paranoia turns the player's glyphs into boxes with the level's box strength`() {
        val p = world()
        // Draws red "abc" with a fresh GuiGraphics and returns the distinct vertex colours that
        // the stub buffers recorded.
        val colours = {
            val gg = GuiGraphics()
            gg.drawString(mc.font, "abc", 0, 0, 0xFF0000)
            gg.bufferSource.buffers.values.flatMap { it.vertices }.map { it.color }.distinct()
        }
        colours()
        p.lvl.updateVars { boxesStrength = 1f }
        ParanoiaEvent().execute(p.lvl, p, p.position())
        // -1 is the Int 0xFFFFFFFF, which is also the colour a stub Vertex keeps when setColor is
        // never called.
        assertEquals(listOf(-1), colours())
        p.lvl.updateVars { boxesStrength = 0f }
        ParanoiaEvent().execute(p.lvl, p, p.position())
        // At strength 0 the text keeps its colour: 0xFF0000 with full alpha.
        assertEquals(listOf(0xFFFF0000.toInt()), colours())
    }

    @Test fun `level variables are saved with the level and synced to the client`() {
        val p = world()
        p.lvl.updateVars { moonGlitch = 5.0; boxesStrength = 0.5f; eventWeight = 0.25f }
        assertEquals(0.5f, mc.level!!.vars.boxesStrength)
        p.server.saveEverything(true, true, true)
        // A new DimensionDataStorage over the saved tags reads MapVariables back as a load would,
        // so this checks the saved form rather than the live object.
        val loaded = DimensionDataStorage(p.lvl.dataStorage.saved, p.lvl.registryAccess()).computeIfAbsent(MapVariables.FACTORY, MapVariables.NAME)
        assertEquals(listOf(5.0, 0.5f, 0.25f), listOf(loaded.moonGlitch, loaded.boxesStrength, loaded.eventWeight))
    }

    @Test fun `a client joining a level set before it came gets the level's variables and its player's`() {
        val p = world()
        p.lvl.updateVars { boxesStrength = 0.5f }
        // preventClear is set on the new player before the client joins, so both values must
        // arrive with the join itself.
        p.server.addPlayer(3.5, 65.0, 0.5) { it.vars.preventClear = true; mc.joinWorld(p.lvl, it) }
        assertEquals(0.5f, mc.level!!.vars.boxesStrength)
        assertTrue(mc.player!!.vars.preventClear)
    }

    @Test fun `player variables start fresh and reach that player's client only`() {
        val p = world()
        val other = p.server.addPlayer(5.5, 65.0, 5.5).apply { connection.sent.clear() }
        assertFalse(p.vars.preventClear || mc.player!!.vars.preventClear)
        p.updateVars { preventClear = true }
        assertTrue(mc.player!!.vars.preventClear)
        assertFalse(other.vars.preventClear)
        assertTrue(other.connection.sent.isEmpty())
    }

    @Test fun `the fov cone holds what is ahead and in sight, tryCrash saves a single-player world and crashes the client`() {
        val p = world()
        val ahead = p.server.addPlayer(0.5, 65.0, 8.5)
        val behind = p.server.addPlayer(0.5, 65.0, -8.5)
        assertTrue(p.isEntityInFovCone(ahead, 90.0))
        // ahead is 8 blocks along +z and behind is 9 blocks along -z. Only ahead is inside a 90
        // degree cone, and it is outside the default one.
        assertFalse(p.isEntityInFovCone(behind, 90.0) || p.isEntityInFovCone(ahead))
        // A three-high wall at z 4 stands between p and ahead and blocks sight.
        for (y in 65..67) p.put(Blocks.STONE, 0, y, 4)
        assertFalse(p.isEntityInFovCone(ahead, 90.0))
        p.lvl.updateVars { eventWeight = 0.5f }
        // delayedCrash is cleared first, so the check sees only what tryCrash sets.
        mc.delayedCrash = null
        p.tryCrash()
        // The variables reach storage at once, but the client crash is set only on the next tick.
        assertEquals(0.5f, p.lvl.dataStorage.saved[MapVariables.NAME]!!.getFloat("eventWeight"))
        assertNull(mc.delayedCrash)
        p.ticks(1)
        assertNotNull(mc.delayedCrash)
    }

    @Test fun `the fx command toggles and sets effects and answers in chat`() {
        val p = world()
        // Runs a command line through the server's dispatcher as the given source.
        val run = { cmd: String, src: net.minecraft.commands.CommandSourceStack -> p.server.commands.performPrefixedCommand(src, cmd) }
        run("/spectrum_11 fx prevent_clear", p.createCommandSourceStack())
        assertTrue(p.vars.preventClear && mc.player!!.vars.preventClear)
        run("/spectrum_11 fx prevent_clear", p.createCommandSourceStack())
        run("/spectrum_11 fx moon_glitch true", p.createCommandSourceStack())
        assertEquals(1200.0, p.lvl.getVars().moonGlitch)
        run("/spectrum_11 fx moon_glitch false", p.createCommandSourceStack())
        // Without an argument moon_glitch toggles; it was just disabled, so it turns ON. The
        // thunder line after it is the sixth chat entry, which is counted but not matched.
        run("/spectrum_11 fx moon_glitch", p.createCommandSourceStack())
        run("/spectrum_11 fx thunder", p.createCommandSourceStack())
        assertEquals(listOf("§aPrevent Clear toggled to: §dON", "§aPrevent Clear toggled to: §dOFF", "§aMoon Glitch enabled!", "§aMoon Glitch disabled!", "§aMoon Glitch toggled to: §dON"),
            mc.gui.chat.map { it.string }.take(5))
        assertTrue(mc.gui.chat.size == 6 && !p.vars.preventClear)
        // Run from the server's own source, the command refuses and answers in the server log
        // instead of chat.
        run("/spectrum_11 fx prevent_clear", p.server.createCommandSourceStack())
        assertEquals(listOf("§cThis command must be executed by a player!"), p.server.log)
    }

    @Test fun `the HUD shows the version at 5,5, masked in most frames while an integrity is here, and nothing over the debug screen`() {
        val p = world()
        val texts = { (1..200).flatMap { mc.renderFrame().log }.filter { it.startsWith("text 5 5 ") }.groupingBy { it }.eachCount() }
        assertEquals(mapOf("text 5 5 00FFFFFF Minecraft Alpha v1.1.2_01" to 200), texts())
        p.lvl.updateVars { isIntegrityHere = true }
        val masked = texts()
        // While an integrity is here, the masked version line is drawn in more frames than the
        // plain one.
        assertTrue(masked.getValue("text 5 5 00FFFFFF Minecraft Alpha ?????????") > masked.getValue("text 5 5 00FFFFFF Minecraft Alpha v1.1.2_01"))
        mc.gui.debugOverlay.toggleOverlay()
        // With the debug screen open, nothing is drawn at 5,5. The second toggle closes it again.
        assertTrue(texts().isEmpty())
        mc.gui.debugOverlay.toggleOverlay()
        val level = mc.level
        mc.level = null
        // With no client level the layer draws nothing. The level is restored before the assert,
        // so a failure does not leave mc without one.
        GuiGraphics().also { S11OverlayLayer.render(it, DeltaTracker(1f)); mc.level = level; assertTrue(it.log.isEmpty()) }
    }
}
