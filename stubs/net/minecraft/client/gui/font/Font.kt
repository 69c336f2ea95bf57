// Stand-in for Minecraft's font storage: the font manager's font sets and their lazily baked glyphs.
package net.minecraft.client.gui.font

import java.util.TreeMap
import net.minecraft.client.gui.Font
import net.minecraft.client.gui.font.glyphs.BakedGlyph
import net.minecraft.resources.ResourceLocation

open class FontManager {
    private val fontSets: Map<ResourceLocation, FontSet> = ResourceLocation.withDefaultNamespace("default").let { mapOf(it to FontSet(it)) }

    fun createFont() = Font(fontSets.values.first())
}

open class FontSet(@JvmField val name: ResourceLocation, @JvmField val advance: Float = 6f) {
    private val glyphs = CodepointMap<BakedGlyph>()

    fun getGlyph(codepoint: Int) = glyphs.computeIfAbsent(codepoint) { BakedGlyph(0f, advance - 1, 0f, 8f) }
}

class CodepointMap<T> {
    private val map = TreeMap<Int, T>()

    fun computeIfAbsent(codepoint: Int, make: (Int) -> T): T = map.getOrPut(codepoint) { make(codepoint) }
    fun forEach(output: Output<T>) = map.forEach { (k, v) -> output.accept(k, v) }

    fun interface Output<T> { fun accept(codepoint: Int, value: T) }
}
