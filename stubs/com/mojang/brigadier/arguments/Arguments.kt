// Stand-in for brigadier's argument types (a word parsed to a value, or null when it does not fit).
package com.mojang.brigadier.arguments

import com.mojang.brigadier.context.CommandContext

interface ArgumentType<T> {
    fun parse(word: String): T?
}

class BoolArgumentType : ArgumentType<Boolean> {
    override fun parse(word: String) = word.toBooleanStrictOrNull()

    companion object {
        @JvmStatic fun bool() = BoolArgumentType()
        @JvmStatic fun getBool(context: CommandContext<*>, name: String) = context.getArgument(name, Boolean::class.javaObjectType)
    }
}
