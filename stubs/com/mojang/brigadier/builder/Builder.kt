// Stand-in for brigadier's node builders: the nodes of the command tree.
package com.mojang.brigadier.builder

import com.mojang.brigadier.Command
import com.mojang.brigadier.arguments.ArgumentType

@Suppress("UNCHECKED_CAST")
abstract class ArgumentBuilder<S, T : ArgumentBuilder<S, T>>(val literal: String?, val argument: Pair<String, ArgumentType<*>>?) {
    /**
     * Children stay builders here; brigadier builds them into command nodes.
     */
    val children = mutableListOf<ArgumentBuilder<S, *>>()
    var command: Command<S>? = null; private set

    fun then(child: ArgumentBuilder<S, *>): T { children += child; return this as T }
    fun executes(command: Command<S>): T { this.command = command; return this as T }
}

class LiteralArgumentBuilder<S>(name: String) : ArgumentBuilder<S, LiteralArgumentBuilder<S>>(name, null)

class RequiredArgumentBuilder<S, A>(name: String, type: ArgumentType<A>) : ArgumentBuilder<S, RequiredArgumentBuilder<S, A>>(null, name to type)
