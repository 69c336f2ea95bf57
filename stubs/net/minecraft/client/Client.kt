// Stand-in for Minecraft's client, its frame (fog, entities, HUD, screen) and its options.
package net.minecraft.client

import net.minecraft.CrashReport
import net.minecraft.client.gui.*
import net.minecraft.client.gui.screens.Screen
import net.minecraft.client.multiplayer.*
import net.minecraft.client.player.LocalPlayer
import net.minecraft.client.renderer.DimensionSpecialEffects
import net.minecraft.network.chat.Component
import net.minecraft.server.level.*
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3
import kotlin.math.*

class Minecraft {
    @JvmField var level: ClientLevel? = null
    @JvmField var player: LocalPlayer? = null
    @JvmField var screen: Screen? = null
    @JvmField val options = Options()
    private val fontManager = net.minecraft.client.gui.font.FontManager()
    val font = fontManager.createFont()
    val gui = Gui()
    val soundManager = net.minecraft.client.sounds.SoundManager()
    private val erd = net.minecraft.client.renderer.entity.EntityRenderDispatcher()
    var delayedCrash: CrashReport? = null
    var multiplayerDisabledReason: Component? = null
    private val splashManager = net.minecraft.client.resources.SplashManager(listOf("Also try the stand-in game!"))
    fun getSplashManager() = splashManager
    fun setScreen(s: Screen?) { screen = s; s?.init(this, 320, 240) }
    // Only stores the report; nothing here reads it, whereas Minecraft crashes on its next tick.
    fun delayCrash(r: CrashReport) { delayedCrash = r }
    // Ticks only the sound manager and posts the client tick event; no level, player or GUI tick
    // runs.
    fun tick() { soundManager.tick(); net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(net.neoforged.neoforge.client.event.ClientTickEvent.Post()) }
    fun renderFrame() = GuiGraphics().also { g ->
        com.mojang.blaze3d.platform.GlStateManager._clear(0x4100, false)
        level?.let { l ->
            fog(l, g)
            l.getEntities().forEach { erd.render(it, 1f, g.pose, g.bufferSource, 0xF000F0) }
            gui.render(g, DeltaTracker(1f))
        }
        screen?.render(g, 0, 0, 1f)
    }
    // The fog renderer asks the level's effects for the fog colour of a plain sky at the sun's height, and if the player's column is foggy.
    private fun fog(l: ClientLevel, g: GuiGraphics) {
        val fx = DimensionSpecialEffects.forType(Level.OVERWORLD.location()) ?: return
        val d = (l.dayTime() / 24000.0 - 0.25).mod(1.0)
        val sun = (cos((d * 2 + 0.5 - cos(d * PI) / 2) / 3 * 2 * PI) * 2 + 0.5).coerceIn(0.0, 1.0).toFloat()
        val c = fx.getBrightnessDependentFogColor(Vec3(0.5, 0.7, 1.0), sun)
        val p = player?.blockPosition() ?: return
        g.log += "fog %.4f %.4f %.4f foggy %b".format(c.x, c.y, c.z, fx.isFoggyAt(p.x, p.z))
    }
    fun joinWorld(l: ServerLevel, p: ServerPlayer) = LocalPlayer(ClientLevel(l).also { level = it }).also {
        it.uuid = p.uuid
        it.setPos(p.x, p.y, p.z)
        player = it
        p.connection.client = ClientPacketListener(this)
        setScreen(null)
    }
    companion object {
        private val i by lazy { Minecraft() }
        /**
         * Created lazily on the first call, whereas Minecraft sets its instance in its
         * constructor.
         */
        @JvmStatic fun getInstance() = i
    }
}

class Options {
    @JvmField var skipMultiplayerWarning = false
    private val rd = OptionInstance<Int>("options.renderDistance", { null }, { _, v -> Component.literal("$v") }, { v -> v.takeIf { it in 2..32 } }, 12, {})
    private val ao = OptionInstance.createBoolean("options.ao", true)
    private val hs = OptionInstance.createBoolean("options.hideSplashTexts", false)
    fun renderDistance() = rd
    fun ambientOcclusion() = ao
    fun hideSplashTexts() = hs
    /**
     * Returns the option as set, whereas Minecraft's value is capped by the server's view distance
     * when one is sent.
     */
    fun getEffectiveRenderDistance() = rd.get()
}

class OptionInstance<T>(
    caption: String, private val tooltip: TooltipSupplier<T>, toString: CaptionBasedToString<T>,
    private val values: ValueSet<T>, private var v: T, private val u: java.util.function.Consumer<T>,
) {
    @JvmField val caption: Component = Component.translatable(caption)
    fun get() = v
    fun set(x: T) {
        val n = values.validateValue(x) ?: return
        if (n != v) { v = n; u.accept(n) }
    }
    fun interface TooltipSupplier<T> { fun apply(v: T): net.minecraft.client.gui.components.Tooltip? }
    fun interface CaptionBasedToString<T> { fun toString(c: Component, v: T): Component }
    fun interface ValueSet<T> { fun validateValue(v: T): T? }
    companion object {
        @JvmField val BOOLEAN_TO_STRING = CaptionBasedToString<Boolean> { _, v -> Component.translatable(if (v) "options.on" else "options.off") }
        fun createBoolean(caption: String, v: Boolean) = OptionInstance(caption, { null }, BOOLEAN_TO_STRING, { it }, v, {})
    }
}

class DeltaTracker(val partialTick: Float)
