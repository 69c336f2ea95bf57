// Stand-in for Minecraft's GUI widgets.
package net.minecraft.client.gui.components

import net.minecraft.client.gui.*
import net.minecraft.network.chat.Component

abstract class AbstractWidget(var x: Int, var y: Int, var width: Int, var height: Int, var message: Component) {
    @JvmField var active = true
    var tooltip: Tooltip? = null
    open fun onPress() {}
    fun render(g: GuiGraphics, mx: Int, my: Int, t: Float) {
        // Draws a plain grey box; Minecraft draws the button sprite.
        g.fill(x, y, x + width, y + height, if (active) -0x7f7f80 else -0xbfbfc0)
        g.drawCenteredString(net.minecraft.client.Minecraft.getInstance().font, message.string, x + width / 2, y + (height - 8) / 2, if (active) 0xFFFFFF else 0xA0A0A0)
    }
}

class Button(x: Int, y: Int, w: Int, h: Int, m: Component, private val p: OnPress) : AbstractWidget(x, y, w, h, m) {
    override fun onPress() { if (active) p.onPress(this) }
    fun interface OnPress { fun onPress(b: Button) }
    class Builder(private val m: Component, private val p: OnPress) {
        private var b = intArrayOf(0, 0, 150, 20)
        private var t: Tooltip? = null
        fun bounds(x: Int, y: Int, w: Int, h: Int) = apply { b = intArrayOf(x, y, w, h) }
        fun tooltip(t: Tooltip?) = apply { this.t = t }
        fun build() = Button(b[0], b[1], b[2], b[3], m, p).also { it.tooltip = t }
    }
    companion object { @JvmStatic fun builder(m: Component, p: OnPress) = Builder(m, p) }
}

class CycleButton<T>(m: Component, private val vs: List<T>, var value: T, private val f: (T) -> Unit) : AbstractWidget(0, 0, 150, 20, m) {
    override fun onPress() {
        if (active) { value = vs[(vs.indexOf(value) + 1) % vs.size]; f(value) }
    }
}

class Tooltip(val message: Component) {
    companion object { @JvmStatic fun create(m: Component) = Tooltip(m) }
}

object LogoRenderer { @JvmField val MINECRAFT_LOGO = net.minecraft.resources.ResourceLocation.withDefaultNamespace("textures/gui/title/minecraft.png") }

class SplashRenderer(private val s: String) {
    /**
     * Draws the splash flat and at a fixed size; Minecraft's splash is tilted and pulses.
     */
    fun render(g: GuiGraphics, w: Int, f: Font, c: Int) = g.drawCenteredString(f, s, w / 2 + 90, 70, c)
}

class DebugScreenOverlay {
    private var s = false
    fun showDebugScreen() = s
    fun toggleOverlay() { s = !s }
}
