// Stand-in for Minecraft's font manager, font sets and glyph map.
package net.minecraft.client.gui.font

import net.minecraft.client.gui.font.glyphs.BakedGlyph
import net.minecraft.resources.ResourceLocation

class FontManager {
    private val fontSets = ResourceLocation.withDefaultNamespace("default").let { mapOf(it to FontSet(it)) }
    fun createFont() = net.minecraft.client.gui.Font(fontSets.values.first())
}

open class FontSet(val name: ResourceLocation) {
    val advance = 6f
    private val glyphs = CodepointMap<BakedGlyph>()
    /**
     * Every glyph is the same blank quad, 5 wide and 8 high; Minecraft bakes each glyph from font
     * textures.
     */
    fun getGlyph(c: Int) = glyphs.computeIfAbsent(c) { BakedGlyph(0f, advance - 1, 0f, 8f) }
}

class CodepointMap<T> {
    private val m = java.util.TreeMap<Int, T>()
    fun computeIfAbsent(c: Int, f: (Int) -> T) = m.getOrPut(c) { f(c) }
    fun forEach(o: Output<T>) = m.forEach { (k, v) -> o.accept(k, v) }
    fun interface Output<T> { fun accept(c: Int, v: T) }
}
