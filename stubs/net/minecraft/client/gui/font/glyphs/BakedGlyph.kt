// Stand-in for Minecraft's baked glyph: one character's quad bounds, drawn as four vertices.
package net.minecraft.client.gui.font.glyphs

import com.mojang.blaze3d.vertex.VertexConsumer
import org.joml.Matrix4f

open class BakedGlyph(private val left: Float, private val right: Float, private val up: Float, private val down: Float) {
    open fun render(italic: Boolean, x: Float, y: Float, matrix: Matrix4f, buffer: VertexConsumer, r: Float, g: Float, b: Float, a: Float, packedLight: Int) {
        fun slant(dy: Float) = if (italic) 1f - 0.25f * dy else 0f
        for ((dx, dy) in listOf(left to up, left to down, right to down, right to up))
            buffer.addVertex(matrix, x + dx + slant(dy), y + dy, 0f).setColor(r, g, b, a).setLight(packedLight)
    }
}
