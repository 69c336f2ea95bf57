// Stand-in for the core library's registry objects: a registered value and the chase-music rules.
package net.thebrokenscript.brokencore.api.registry.objects

import net.minecraft.client.Minecraft
import net.minecraft.resources.ResourceLocation
import net.thebrokenscript.brokencore.api.registry.util.ChaseRule

class RegistryEntry<R, T>(val id: ResourceLocation, private val value: T) {
    fun get(): T = value
    operator fun invoke(): T = value
}

object ChaseRegistry {
    @JvmField val rules = mutableListOf<ChaseRule<*>>()

    fun register(rule: ChaseRule<*>) { rules += rule }

    /** Client tick: starts or stops each rule's loop. */
    fun tick() = Minecraft.getInstance().let { mc -> rules.forEach { it.update(mc) } }
}
