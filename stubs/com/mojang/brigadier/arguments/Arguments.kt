// Stand-in for brigadier's argument types: word to value or null.
package com.mojang.brigadier.arguments

import com.mojang.brigadier.context.CommandContext

fun interface ArgumentType<T> { fun parse(word: String): T? }

class BoolArgumentType : ArgumentType<Boolean> {
    override fun parse(word: String) = word.toBooleanStrictOrNull()

    companion object {
        fun bool() = BoolArgumentType()
        fun getBool(context: CommandContext<*>, name: String) = context.getArgument(name, Boolean::class.javaObjectType)
    }
}
