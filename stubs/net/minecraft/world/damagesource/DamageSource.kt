// Stand-in for Minecraft's damage sources and types.
package net.minecraft.world.damagesource

import net.minecraft.resources.*
import net.minecraft.world.entity.Entity

/**
 * This is empty here, while Minecraft's damage type carries a message id, scaling, exhaustion and
 * effects.
 */
class DamageType

class DamageSource(private val type: ResourceKey<DamageType>, val directEntity: Entity? = null, val entity: Entity? = directEntity) {
    fun `is`(key: ResourceKey<DamageType>) = type == key
}

object DamageTypes {
    private fun k(id: String) = ResourceKey<DamageType>("damage_type", ResourceLocation.withDefaultNamespace(id))
    val GENERIC = k("generic"); val MOB_ATTACK = k("mob_attack")
    val IN_FIRE = k("in_fire"); val FALL = k("fall"); val CACTUS = k("cactus"); val DROWN = k("drown")
    val LIGHTNING_BOLT = k("lightning_bolt"); val EXPLOSION = k("explosion"); val TRIDENT = k("trident")
    val FALLING_ANVIL = k("falling_anvil"); val DRAGON_BREATH = k("dragon_breath"); val WITHER = k("wither"); val WITHER_SKULL = k("wither_skull")
}
