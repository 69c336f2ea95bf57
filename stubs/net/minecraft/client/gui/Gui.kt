// Stand-in for Minecraft's GUI drawing: a GuiGraphics that records what it draws, the font, the HUD and its layers.
package net.minecraft.client.gui

import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.DeltaTracker
import net.minecraft.client.gui.components.DebugScreenOverlay
import net.minecraft.client.gui.font.FontSet
import net.minecraft.client.renderer.*
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation
import org.joml.Matrix4f

/** Records one [log] line per draw call; glyph vertices go to [bufferSource]. */
class GuiGraphics {
    val log = mutableListOf<String>()
    val pose = PoseStack()
    val bufferSource = MultiBufferSource.BufferSource()

    fun drawString(font: Font, text: String, x: Int, y: Int, color: Int): Int {
        log += "text $x $y ${"%08X".format(color)} $text"
        return font.drawInBatch(text, x.toFloat(), y.toFloat(), color, pose.last(), bufferSource).toInt()
    }
    fun drawCenteredString(font: Font, text: String, x: Int, y: Int, color: Int) { drawString(font, text, x - font.width(text) / 2, y, color) }
    fun fill(x1: Int, y1: Int, x2: Int, y2: Int, color: Int) { log += "fill $x1 $y1 $x2 $y2 ${"%08X".format(color)}" }
    fun blit(texture: ResourceLocation, x: Int, y: Int, u: Float, v: Float, w: Int, h: Int, texW: Int, texH: Int) = blit(texture, x, y, 0, u, v, w, h, texW, texH)
    fun blit(texture: ResourceLocation, x: Int, y: Int, z: Int, u: Float, v: Float, w: Int, h: Int, texW: Int, texH: Int) {
        log += "blit $texture $x $y $w $h uv $u $v of $texW $texH"
    }
    override fun toString() = log.joinToString("\n")
}

class Font(private val fonts: FontSet) {
    fun width(text: String) = (text.codePointCount(0, text.length) * fonts.advance).toInt()

    fun drawInBatch(text: String, x: Float, y: Float, color: Int, matrix: Matrix4f, buffers: MultiBufferSource): Float {
        val c = if (color and -0x4000000 == 0) color or -0x1000000 else color
        val vc = buffers.getBuffer(RenderType.text(fonts.name))
        var cx = x
        text.codePoints().forEach {
            fonts.getGlyph(it).render(false, cx, y, matrix, vc, (c shr 16 and 255) / 255f, (c shr 8 and 255) / 255f, (c and 255) / 255f, (c ushr 24) / 255f, 0xF000F0)
            cx += fonts.advance
        }
        return cx
    }
}

class Gui {
    val debugOverlay = DebugScreenOverlay()
    val layers = LayeredDraw()
    val chat = mutableListOf<Component>()

    fun render(gg: GuiGraphics, deltaTracker: DeltaTracker) = layers.render(gg, deltaTracker)
}

class LayeredDraw {
    val layers = mutableListOf<Layer>()

    fun add(layer: Layer) = apply { layers += layer }
    fun render(gg: GuiGraphics, deltaTracker: DeltaTracker) = layers.forEach { it.render(gg, deltaTracker) }

    fun interface Layer { fun render(gg: GuiGraphics, deltaTracker: DeltaTracker) }
}
