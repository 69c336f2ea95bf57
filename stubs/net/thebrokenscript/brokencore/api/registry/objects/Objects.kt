// Stand-in for the core library's registry entry and chase rules.
package net.thebrokenscript.brokencore.api.registry.objects

import net.minecraft.client.Minecraft
import net.thebrokenscript.brokencore.api.registry.util.ChaseRule

class RegistryEntry<R, T>(private val v: T) {
    fun get() = v
    operator fun invoke() = v
}

object ChaseRegistry {
    val rules = mutableListOf<ChaseRule<*>>()
    fun register(rule: ChaseRule<*>) { rules += rule }
    fun tick() = Minecraft.getInstance().let { mc -> rules.forEach { it.update(mc) } }
}
