// Stand-in for Minecraft's baked glyph: a quad.
package net.minecraft.client.gui.font.glyphs

open class BakedGlyph(private val left: Float, private val right: Float, private val up: Float, private val down: Float) {
    fun render(italic: Boolean, x: Float, y: Float, m: org.joml.Matrix4f, b: com.mojang.blaze3d.vertex.VertexConsumer, r: Float, g: Float, bl: Float, a: Float, light: Int) {
        for ((dx, dy) in listOf(left to up, left to down, right to down, right to up))
            // Vertices get no texture coordinates, unlike Minecraft's glyph quads.
            b.addVertex(m, x + dx + if (italic) 1f - 0.25f * dy else 0f, y + dy, 0f).setColor(r, g, bl, a).setLight(light)
    }
}
