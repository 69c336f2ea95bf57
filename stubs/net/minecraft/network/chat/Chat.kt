// Stand-in for Minecraft's chat components: literal and translatable text.
package net.minecraft.network.chat

import net.minecraft.locale.Language

interface Component {
    val string: String

    companion object {
        @JvmStatic fun literal(text: String) = MutableComponent { text }
        @JvmStatic fun translatable(key: String, vararg args: Any) = MutableComponent {
            val pattern = Language.getInstance().getOrDefault(key)
            if (args.isEmpty()) pattern else String.format(pattern, *args.map { if (it is Component) it.string else it }.toTypedArray())
        }
    }
}

class MutableComponent(private val text: () -> String) : Component {
    override val string get() = text()
    override fun toString() = string
}
