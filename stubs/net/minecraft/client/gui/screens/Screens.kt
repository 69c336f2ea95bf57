// Stand-in for Minecraft's base, title and level loading screens.
package net.minecraft.client.gui.screens

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.*
import net.minecraft.client.gui.components.*
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.Component.Companion.translatable as t

open class Screen(title: Component) {
    @JvmField var width = 0
    @JvmField var height = 0
    protected lateinit var minecraft: Minecraft
    protected lateinit var font: Font
    val renderables = mutableListOf<AbstractWidget>()
    fun init(mc: Minecraft, w: Int, h: Int) {
        minecraft = mc; font = mc.font; width = w; height = h
        renderables.clear()
        init()
    }
    protected open fun init() {}
    protected fun <T : AbstractWidget> addRenderableWidget(w: T) = w.also { renderables += it }
    open fun render(g: GuiGraphics, mx: Int, my: Int, t: Float) = renderables.forEach { it.render(g, mx, my, t) }
    /**
     * Only the panorama is drawn; Minecraft also blurs it and draws the menu background.
     */
    fun renderBackground(g: GuiGraphics, mx: Int, my: Int, t: Float) = renderPanorama(g, t)
    protected open fun renderPanorama(g: GuiGraphics, t: Float) =
        g.blit(net.minecraft.resources.ResourceLocation.withDefaultNamespace("textures/gui/title/background/panorama"), 0, 0, 0f, 0f, width, height, width, height)
}

class TitleScreen : Screen(t("narrator.screen.title")) {
    private var splash: SplashRenderer? = null
    // The mod overwrites init, render and renderPanorama, and cancels LevelLoadingScreen.render.
    private fun getMultiplayerDisabledReason() = minecraft.multiplayerDisabledReason
    override fun init() {}
    override fun render(g: GuiGraphics, mx: Int, my: Int, t: Float) = super.render(g, mx, my, t)
    override fun renderPanorama(g: GuiGraphics, t: Float) = super.renderPanorama(g, t)
}

class LevelLoadingScreen(private val progressListener: net.minecraft.server.level.progress.StoringChunkProgressListener) : Screen(t("narrator.screen.loading")) {
    /**
     * Draws nothing; Minecraft shows load progress and a chunk map.
     */
    override fun render(g: GuiGraphics, mx: Int, my: Int, t: Float) {}
}
