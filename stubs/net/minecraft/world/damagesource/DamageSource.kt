// Stand-in for Minecraft's damage sources and damage type keys.
package net.minecraft.world.damagesource

import net.minecraft.resources.*
import net.minecraft.world.entity.Entity

class DamageType

class DamageSource @JvmOverloads constructor(private val type: ResourceKey<DamageType>, val directEntity: Entity? = null, val entity: Entity? = directEntity) {
    fun `is`(key: ResourceKey<DamageType>) = type == key
}

object DamageTypes {
    private fun key(id: String) = ResourceKey<DamageType>("damage_type", ResourceLocation.withDefaultNamespace(id))
    @JvmField val GENERIC = key("generic")
    @JvmField val MOB_ATTACK = key("mob_attack")
    @JvmField val PLAYER_ATTACK = key("player_attack")
    @JvmField val ARROW = key("arrow")
    @JvmField val MAGIC = key("magic")
    @JvmField val IN_FIRE = key("in_fire")
    @JvmField val FALL = key("fall")
    @JvmField val CACTUS = key("cactus")
    @JvmField val DROWN = key("drown")
    @JvmField val LIGHTNING_BOLT = key("lightning_bolt")
    @JvmField val EXPLOSION = key("explosion")
    @JvmField val TRIDENT = key("trident")
    @JvmField val FALLING_ANVIL = key("falling_anvil")
    @JvmField val DRAGON_BREATH = key("dragon_breath")
    @JvmField val WITHER = key("wither")
    @JvmField val WITHER_SKULL = key("wither_skull")
}
