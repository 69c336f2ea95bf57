// Stand-in for Minecraft's GUI: recording GuiGraphics, font, HUD layers.
package net.minecraft.client.gui

import net.minecraft.client.DeltaTracker
import net.minecraft.client.gui.font.FontSet
import net.minecraft.client.renderer.*
import net.minecraft.resources.ResourceLocation as RL

class GuiGraphics {
    val log = mutableListOf<String>()
    val pose = com.mojang.blaze3d.vertex.PoseStack()
    val bufferSource = MultiBufferSource.BufferSource()
    private fun h(c: Int) = "%08X".format(c)
    fun drawString(f: Font, s: String, x: Int, y: Int, c: Int): Int {
        log += "text $x $y ${h(c)} $s"
        return f.drawInBatch(s, x.toFloat(), y.toFloat(), c, pose.last(), bufferSource).toInt()
    }
    fun drawCenteredString(f: Font, s: String, x: Int, y: Int, c: Int) { drawString(f, s, x - f.width(s) / 2, y, c) }
    /**
     * Only logs the rectangle, unlike Minecraft, where fill paints it.
     */
    fun fill(x1: Int, y1: Int, x2: Int, y2: Int, c: Int) { log += "fill $x1 $y1 $x2 $y2 ${h(c)}" }
    fun blit(t: RL, x: Int, y: Int, u: Float, v: Float, w: Int, h: Int, tw: Int, th: Int) = blit(t, x, y, 0, u, v, w, h, tw, th)
    /**
     * Only logs the call and ignores z, unlike Minecraft, which draws the texture region.
     */
    fun blit(t: RL, x: Int, y: Int, z: Int, u: Float, v: Float, w: Int, h: Int, tw: Int, th: Int) { log += "blit $t $x $y $w $h uv $u $v of $tw $th" }
    override fun toString() = log.joinToString("\n")
}

class Font(private val f: FontSet) {
    /**
     * Every code point counts the fixed advance of 6, so "abc" is 18 wide; Minecraft sums each
     * glyph's own advance.
     */
    fun width(s: String) = (s.codePointCount(0, s.length) * f.advance).toInt()
    fun drawInBatch(s: String, x: Float, y: Float, color: Int, m: org.joml.Matrix4f, b: MultiBufferSource): Float {
        val c = if (color and -0x4000000 == 0) color or -0x1000000 else color
        val vc = b.getBuffer(RenderType.text(f.name))
        var cx = x
        s.codePoints().forEach {
            f.getGlyph(it).render(false, cx, y, m, vc, (c shr 16 and 255) / 255f, (c shr 8 and 255) / 255f, (c and 255) / 255f, (c ushr 24) / 255f, 0xF000F0)
            cx += f.advance
        }
        return cx
    }
}

class Gui {
    val debugOverlay = net.minecraft.client.gui.components.DebugScreenOverlay()
    val layers = LayeredDraw()
    val chat = mutableListOf<net.minecraft.network.chat.Component>()
    fun render(g: GuiGraphics, d: DeltaTracker) = layers.render(g, d)
}

class LayeredDraw {
    val layers = mutableListOf<Layer>()
    fun add(l: Layer) = apply { layers += l }
    fun render(g: GuiGraphics, d: DeltaTracker) = layers.forEach { it.render(g, d) }
    fun interface Layer { fun render(gg: GuiGraphics, deltaTracker: DeltaTracker) }
}
