// Stand-in for brigadier's literal and argument node builders.
package com.mojang.brigadier.builder

import com.mojang.brigadier.Command
import com.mojang.brigadier.arguments.ArgumentType

abstract class ArgumentBuilder<S, T : ArgumentBuilder<S, T>>(private val literal: String?, private val argument: Pair<String, ArgumentType<*>>?) {
    private val children = mutableListOf<ArgumentBuilder<S, *>>()
    private var command: Command<S>? = null

    @Suppress("UNCHECKED_CAST")
    fun then(child: ArgumentBuilder<S, *>): T { children += child; return this as T }
    @Suppress("UNCHECKED_CAST")
    fun executes(command: Command<S>): T { this.command = command; return this as T }
    fun build(): Node<S> = Node<S>(literal, argument).also { n -> n.command = command; children.mapTo(n.children) { it.build() } }

    class Node<S>(val literal: String?, val argument: Pair<String, ArgumentType<*>>?) {
        val children = mutableListOf<Node<S>>()
        var command: Command<S>? = null
    }
}

class LiteralArgumentBuilder<S>(name: String) : ArgumentBuilder<S, LiteralArgumentBuilder<S>>(name, null)

class RequiredArgumentBuilder<S, A>(name: String, type: ArgumentType<A>) : ArgumentBuilder<S, RequiredArgumentBuilder<S, A>>(null, name to type)
