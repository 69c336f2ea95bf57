// Stand-in for brigadier's command context.
package com.mojang.brigadier.context

class CommandContext<S>(val source: S, private val arguments: Map<String, Any>) {
    /**
     * A wrong type throws ClassCastException, not brigadier's IllegalArgumentException.
     */
    fun <V> getArgument(name: String, type: Class<V>): V = type.cast(arguments[name] ?: throw IllegalArgumentException("No such argument '$name'"))
}
