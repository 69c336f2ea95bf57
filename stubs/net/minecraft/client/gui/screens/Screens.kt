// Stand-in for Minecraft's screens: the base screen with its widgets, the title screen and the level loading screen.
package net.minecraft.client.gui.screens

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.*
import net.minecraft.client.gui.components.*
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.progress.StoringChunkProgressListener

open class Screen(val title: Component) {
    @JvmField var width = 0
    @JvmField var height = 0
    protected lateinit var minecraft: Minecraft
    protected lateinit var font: Font
    val renderables = mutableListOf<AbstractWidget>()

    fun init(minecraft: Minecraft, width: Int, height: Int) {
        this.minecraft = minecraft; font = minecraft.font; this.width = width; this.height = height
        renderables.clear()
        init()
    }
    protected open fun init() {}
    protected fun <T : AbstractWidget> addRenderableWidget(widget: T) = widget.also { renderables += it }

    open fun render(gg: GuiGraphics, mouseX: Int, mouseY: Int, partialTick: Float) = renderables.forEach { it.render(gg, mouseX, mouseY, partialTick) }
    open fun renderBackground(gg: GuiGraphics, mouseX: Int, mouseY: Int, partialTick: Float) = renderPanorama(gg, partialTick)
    protected open fun renderPanorama(gg: GuiGraphics, partialTick: Float) =
        gg.blit(ResourceLocation.withDefaultNamespace("textures/gui/title/background/panorama"), 0, 0, 0f, 0f, width, height, width, height)
}

class TitleScreen @JvmOverloads constructor(private var splash: SplashRenderer? = null) : Screen(Component.translatable("narrator.screen.title")) {
    private fun getMultiplayerDisabledReason(): Component? = minecraft.multiplayerDisabledReason

    override fun init() {
        val reason = getMultiplayerDisabledReason()
        addRenderableWidget(Button.builder(Component.translatable("menu.singleplayer")) { minecraft.setScreen(SelectWorldScreen(this)) }
            .bounds(width / 2 - 100, height / 4 + 48, 200, 20).build())
        addRenderableWidget(Button.builder(Component.translatable("menu.multiplayer")) { minecraft.setScreen(JoinMultiplayerScreen(this)) }
            .bounds(width / 2 - 100, height / 4 + 72, 200, 20).tooltip(reason?.let(Tooltip::create)).build()).active = reason == null
    }

    override fun render(gg: GuiGraphics, mouseX: Int, mouseY: Int, partialTick: Float) {
        renderPanorama(gg, partialTick)
        super.render(gg, mouseX, mouseY, partialTick)
        gg.blit(LogoRenderer.MINECRAFT_LOGO, width / 2 - 128, 30, 0f, 0f, 256, 44, 256, 64)
        if (!minecraft.options.hideSplashTexts().get()) splash?.render(gg, width, font, 0xFFFF00)
    }

    override fun renderPanorama(gg: GuiGraphics, partialTick: Float) = super.renderPanorama(gg, partialTick)
}

class LevelLoadingScreen(private val progressListener: StoringChunkProgressListener) : Screen(Component.translatable("narrator.screen.loading")) {
    override fun render(gg: GuiGraphics, mouseX: Int, mouseY: Int, partialTick: Float) {
        renderBackground(gg, mouseX, mouseY, partialTick)
        gg.drawCenteredString(font, "${progressListener.progress.coerceIn(0, 100)}%", width / 2, height / 2 - 39, 0xFFFFFF)
    }
}
