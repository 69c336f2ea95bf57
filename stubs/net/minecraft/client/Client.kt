// Stand-in for Minecraft's client core: the client singleton, its options and a frame's delta tracker.
package net.minecraft.client

import com.mojang.blaze3d.platform.GlStateManager
import java.util.function.Consumer
import net.minecraft.CrashReport
import net.minecraft.client.gui.*
import net.minecraft.client.gui.components.Tooltip
import net.minecraft.client.gui.font.FontManager
import net.minecraft.client.gui.screens.Screen
import net.minecraft.client.multiplayer.*
import net.minecraft.client.player.LocalPlayer
import net.minecraft.client.renderer.entity.EntityRenderDispatcher
import net.minecraft.client.sounds.SoundManager
import net.minecraft.network.chat.Component
import net.minecraft.server.level.*
import net.neoforged.neoforge.client.event.ClientTickEvent
import net.neoforged.neoforge.common.NeoForge

class Minecraft {
    @JvmField var level: ClientLevel? = null
    @JvmField var player: LocalPlayer? = null
    @JvmField var screen: Screen? = null
    @JvmField val options = Options()
    private val fontManager = FontManager()
    @JvmField val font = fontManager.createFont()
    @JvmField val gui = Gui()
    val soundManager = SoundManager()
    val entityRenderDispatcher = EntityRenderDispatcher()
    var connection: ClientPacketListener? = null
    @JvmField var delayedCrash: CrashReport? = null
    var multiplayerDisabledReason: Component? = null // the title screen's getMultiplayerDisabledReason()

    fun setScreen(screen: Screen?) { this.screen = screen; screen?.init(this, 320, 240) }
    fun delayCrash(report: CrashReport) { delayedCrash = report }

    fun tick() {
        NeoForge.EVENT_BUS.post(ClientTickEvent.Pre())
        soundManager.tick()
        NeoForge.EVENT_BUS.post(ClientTickEvent.Post())
    }

    fun renderFrame(): GuiGraphics {
        GlStateManager._clear(0x4100, false)
        val gg = GuiGraphics()
        level?.let { l ->
            l.getEntities().forEach { entityRenderDispatcher.render(it, 1f, gg.pose, gg.bufferSource, 0xF000F0) }
            gui.render(gg, DeltaTracker(1f))
        }
        screen?.render(gg, 0, 0, 1f)
        return gg
    }

    /** The client joins [serverLevel]; packets sent to [serverPlayer] reach this client. */
    fun joinWorld(serverLevel: ServerLevel, serverPlayer: ServerPlayer) = LocalPlayer(ClientLevel(serverLevel).also { level = it }).also { p ->
        p.uuid = serverPlayer.uuid
        p.setPos(serverPlayer.x, serverPlayer.y, serverPlayer.z)
        player = p
        connection = ClientPacketListener(this).also { serverPlayer.connection.client = it }
        setScreen(null)
    }

    companion object {
        private var instance: Minecraft? = null
        @JvmStatic fun getInstance() = instance ?: Minecraft().also { instance = it }
    }
}

open class Options {
    @JvmField var skipMultiplayerWarning = false
    private val renderDistance = OptionInstance<Int>("options.renderDistance", { null }, { _, v -> Component.literal("$v") }, { v -> v.takeIf { it in 2..32 } }, 12, {})
    private val ambientOcclusion = OptionInstance.createBoolean("options.ao", true)
    private val hideSplashTexts = OptionInstance.createBoolean("options.hideSplashTexts", false)

    open fun renderDistance() = renderDistance
    open fun ambientOcclusion(): OptionInstance<Boolean> = ambientOcclusion
    open fun hideSplashTexts() = hideSplashTexts
    open fun getEffectiveRenderDistance(): Int = renderDistance.get()
}

class OptionInstance<T>(
    captionKey: String, private val tooltip: TooltipSupplier<T>, toString: CaptionBasedToString<T>,
    private val values: ValueSet<T>, private var value: T, private val onValueUpdate: Consumer<T>,
) {
    @JvmField val caption: Component = Component.translatable(captionKey)

    fun get() = value
    fun set(v: T) {
        val valid = values.validateValue(v) ?: return
        if (valid != value) { value = valid; onValueUpdate.accept(valid) }
    }

    fun interface TooltipSupplier<T> { fun apply(value: T): Tooltip? }
    fun interface CaptionBasedToString<T> { fun toString(caption: Component, value: T): Component }
    fun interface ValueSet<T> { fun validateValue(value: T): T? }

    companion object {
    @JvmField val BOOLEAN_TO_STRING = CaptionBasedToString<Boolean> { _, v -> Component.translatable(if (v) "options.on" else "options.off") }
        @JvmStatic fun createBoolean(captionKey: String, initial: Boolean) = OptionInstance(captionKey, { null }, BOOLEAN_TO_STRING, { it }, initial, {})
    }
}

class DeltaTracker(val partialTick: Float)
