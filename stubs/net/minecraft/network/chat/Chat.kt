// Stand-in for Minecraft's chat components: literal, translatable.
package net.minecraft.network.chat

import net.minecraft.locale.Language

interface Component {
    val string: String

    companion object {
        @JvmStatic fun literal(text: String) = MutableComponent { text }
        @JvmStatic fun translatable(key: String) = MutableComponent { Language.getInstance().getOrDefault(key) }
    }
}

/**
 * Text only, unlike Minecraft's styled, appendable component.
 */
class MutableComponent(private val text: () -> String) : Component {
    override val string get() = text()
}
