// Stand-in for the brigadier command library: a tree of literal and argument nodes that parses and runs a command line.
package com.mojang.brigadier

import com.mojang.brigadier.builder.ArgumentBuilder
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.exceptions.CommandSyntaxException

fun interface Command<S> {
    fun run(context: CommandContext<S>): Int
}

class CommandDispatcher<S> {
    private val root = ArgumentBuilder.Node<S>(null, null)

    fun register(command: ArgumentBuilder<S, *>) { root.children += command.build() }

    /** Walks the words down the tree (literals first) and runs the command of the node reached. */
    fun execute(input: String, source: S): Int {
        var node = root
        val args = HashMap<String, Any>()
        for (word in input.trim().split(Regex(" +"))) {
            node = node.children.firstOrNull { it.literal == word }
                ?: node.children.firstNotNullOfOrNull { n -> n.argument?.let { a -> a.second.parse(word)?.also { args[a.first] = it }?.let { n } } }
                ?: throw CommandSyntaxException("Unknown or incorrect argument: $word")
        }
        val command = node.command ?: throw CommandSyntaxException("Incomplete command: $input")
        return command.run(CommandContext(source, args))
    }
}
