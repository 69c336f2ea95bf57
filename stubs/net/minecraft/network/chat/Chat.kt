// Stand-in for Minecraft's chat components: literal, translatable.
package net.minecraft.network.chat

import net.minecraft.locale.Language

interface Component {
    val string: String

    companion object {
        @JvmStatic fun literal(text: String) = MutableComponent { text }
        @JvmStatic fun translatable(key: String, vararg args: Any) = MutableComponent {
            val p = Language.getInstance().getOrDefault(key)
            if (args.isEmpty()) p else String.format(p, *args.map { if (it is Component) it.string else it }.toTypedArray())
        }
    }
}

class MutableComponent(private val text: () -> String) : Component {
    override val string get() = text()
    override fun toString() = string
}
