// Stand-in for Minecraft's GUI widgets: buttons, cycle buttons, tooltips, logo, splash and the debug overlay.
package net.minecraft.client.gui.components

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.*
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation

abstract class AbstractWidget(@JvmField var x: Int, @JvmField var y: Int, @JvmField var width: Int, @JvmField var height: Int, @JvmField var message: Component) {
    @JvmField var active = true
    @JvmField var tooltip: Tooltip? = null

    open fun onPress() {}
    open fun render(gg: GuiGraphics, mouseX: Int, mouseY: Int, partialTick: Float) {
        gg.fill(x, y, x + width, y + height, if (active) -0x7f7f80 else -0xbfbfc0)
        gg.drawCenteredString(Minecraft.getInstance().font, message.string, x + width / 2, y + (height - 8) / 2, if (active) 0xFFFFFF else 0xA0A0A0)
    }
}

class Button(x: Int, y: Int, w: Int, h: Int, message: Component, private val press: OnPress) : AbstractWidget(x, y, w, h, message) {
    override fun onPress() { if (active) press.onPress(this) }

    fun interface OnPress { fun onPress(button: Button) }

    class Builder(private val message: Component, private val press: OnPress) {
        private var b = intArrayOf(0, 0, 150, 20)
        private var tooltip: Tooltip? = null
        fun bounds(x: Int, y: Int, w: Int, h: Int) = apply { b = intArrayOf(x, y, w, h) }
        fun tooltip(tooltip: Tooltip?) = apply { this.tooltip = tooltip }
        fun build() = Button(b[0], b[1], b[2], b[3], message, press).also { it.tooltip = tooltip }
    }

    companion object {
        @JvmStatic fun builder(message: Component, onPress: OnPress) = Builder(message, onPress)
    }
}

class CycleButton<T>(message: Component, private val values: List<T>, var value: T, private val onValueChange: (T) -> Unit) :
    AbstractWidget(0, 0, 150, 20, message) {
    override fun onPress() {
        if (active) { value = values[(values.indexOf(value) + 1) % values.size]; onValueChange(value) }
    }
}

class Tooltip(val message: Component) {
    companion object {
        @JvmStatic fun create(message: Component) = Tooltip(message)
    }
}

class LogoRenderer {
    companion object {
        @JvmField val MINECRAFT_LOGO = ResourceLocation.withDefaultNamespace("textures/gui/title/minecraft.png")
    }
}

class SplashRenderer(private val splash: String) {
    fun render(gg: GuiGraphics, screenWidth: Int, font: Font, color: Int) = gg.drawCenteredString(font, splash, screenWidth / 2 + 90, 70, color)
}

class DebugScreenOverlay {
    private var shown = false
    fun showDebugScreen() = shown
    fun toggleOverlay() { shown = !shown }
}
