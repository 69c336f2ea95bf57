// Stand-in for brigadier: a node tree that parses and runs a command line.
package com.mojang.brigadier

import com.mojang.brigadier.builder.*
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.exceptions.CommandSyntaxException

fun interface Command<S> { fun run(context: CommandContext<S>): Int }

class CommandDispatcher<S> {
    private val root = LiteralArgumentBuilder<S>("")

    fun register(command: ArgumentBuilder<S, *>) { root.then(command) }

    fun execute(input: String, source: S): Int {
        var node: ArgumentBuilder<S, *> = root
        val args = HashMap<String, Any>()
        // Splits on spaces only, so a quoted argument stays split, unlike brigadier's
        // StringReader.
        for (w in input.trim().split(Regex(" +")))
            node = node.children.firstOrNull { it.literal == w }
                ?: node.children.firstNotNullOfOrNull { n -> n.argument?.let { a -> a.second.parse(w)?.also { args[a.first] = it }?.let { n } } }
                ?: throw CommandSyntaxException("Unknown or incorrect argument: $w")
        return (node.command ?: throw CommandSyntaxException("Incomplete command: $input")).run(CommandContext(source, args))
    }
}
