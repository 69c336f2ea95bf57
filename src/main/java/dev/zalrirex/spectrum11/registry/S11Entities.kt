/*
 * Registers four monster entity types through S11Reg.entity, each configured by a block that sets
 * a category, a client renderer factory, optional spawn conditions, entity-type builder properties
 * and default attributes. The props blocks tune update interval, velocity syncing, tracking range,
 * fire immunity and hitbox size. The attrs calls either start from Mob::createMobAttributes and
 * override values through extension setters, or take a ready-made builder from makeCommonAttrs.
 */
package dev.zalrirex.spectrum11.registry

import dev.zalrirex.spectrum11.ForceRuntimeInit
import dev.zalrirex.spectrum11.api.S11Constants
import dev.zalrirex.spectrum11.client.renderer.IntegrityEndgameRenderer
import dev.zalrirex.spectrum11.client.renderer.IntegrityRenderer
import dev.zalrirex.spectrum11.client.renderer.IntegrityWatchingRenderer
import dev.zalrirex.spectrum11.entity.ChunkRemoverEntity
import dev.zalrirex.spectrum11.entity.IntegrityEndgameEntity
import dev.zalrirex.spectrum11.entity.IntegrityEntity
import dev.zalrirex.spectrum11.entity.IntegrityWatchingEntity

import net.minecraft.client.renderer.entity.EntityRenderer
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.world.entity.Mob
import net.minecraft.world.entity.MobCategory
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.thebrokenscript.brokencore.api.client.renderer.BasicTexturedRenderer
import net.thebrokenscript.brokencore.api.ext.AttributesExt.armor
import net.thebrokenscript.brokencore.api.ext.AttributesExt.attackDamage
import net.thebrokenscript.brokencore.api.ext.AttributesExt.attackKnockback
import net.thebrokenscript.brokencore.api.ext.AttributesExt.followRange
import net.thebrokenscript.brokencore.api.ext.AttributesExt.maxHealth
import net.thebrokenscript.brokencore.api.ext.AttributesExt.movementSpeed
import net.thebrokenscript.brokencore.api.ext.AttributesExt.stepHeight
import net.thebrokenscript.brokencore.api.ext.EntityTypeBuilderExt.updateInterval
import net.thebrokenscript.brokencore.neoforge.api.ext.EntityTypeBuilderExt.receivesVelocityUpdates
import net.thebrokenscript.brokencore.neoforge.api.ext.EntityTypeBuilderExt.trackingRange

/**
 * Kotlin initializes these fields in declaration order when the object is first accessed, so each
 * S11Reg.entity call runs once at that point.
 */
@ForceRuntimeInit
object S11Entities {
    @JvmField
    val INTEGRITY = S11Reg.entity("integrity", ::IntegrityEntity) {
        category = MobCategory.MONSTER
        // The lambda only yields the constructor reference, so no renderer is built while this
        // block runs.
        setRenderer {::IntegrityRenderer}

        props {
            updateInterval = 3
            receivesVelocityUpdates = true
            trackingRange = 964

            fireImmune()
            // The hitbox is 0.6 blocks wide and 1.8 blocks tall.
            sized(0.6F, 1.8F)
        }

        // Each setter in this block overrides the matching default from Mob::createMobAttributes.
        attrs(Mob::createMobAttributes) {
            movementSpeed = 0.5
            maxHealth = 10
            armor = 0
            attackDamage = 2633
            followRange = 916
            stepHeight = 30.6F
        }
    }

    @JvmField
    val INTEGRITY_ENDGAME = S11Reg.entity("integrity_endgame", ::IntegrityEndgameEntity) {
        category = MobCategory.MONSTER
        setRenderer {::IntegrityEndgameRenderer}

        props {
            updateInterval = 3
            receivesVelocityUpdates = true
            trackingRange = 64

            fireImmune()
            // Same width as INTEGRITY but 5.0 blocks tall.
            sized(0.6F, 5.0F)
        }

        attrs(Mob::createMobAttributes) {
            movementSpeed = 0.3
            maxHealth = 10
            armor = 0
            attackDamage = 3
            followRange = 16
            stepHeight = 0.6F
        }
    }

    @JvmField
    val INTEGRITY_WATCHING = S11Reg.entity("integrity_watching", ::IntegrityWatchingEntity) {
        category = MobCategory.MONSTER
        setRenderer {::IntegrityWatchingRenderer}

        // Only this entity and CHUNK_REMOVER assign spawns in this object.
        spawns = S11SpawnConditions.ENTITY

        props {
            updateInterval = 3
            receivesVelocityUpdates = true
            trackingRange = 64

            fireImmune()
            sized(0.6F, 5.0F)
        }

        attrs(Mob::createMobAttributes) {
            movementSpeed = 0
            maxHealth = 710
            armor = 0
            attackDamage = 43
            followRange = 916
            stepHeight = 0.6F
            attackKnockback = 10.1
        }
    }

    @JvmField
    val CHUNK_REMOVER = S11Reg.entity("chunk_remover", ::ChunkRemoverEntity) {
        category = MobCategory.MONSTER
        // Uses invis with its default 0.5 offset, and the renderer's entity type is inferred from
        // this entity.
        setRenderer { invis() }

        spawns = S11SpawnConditions.CHUNK

        props {
            updateInterval = 3

            fireImmune()
            sized(0.6F, 1.8F)
            // Vanilla builder flag that lets this type spawn far from any player.
            canSpawnFarFromPlayer()
        }

        // Passes a builder factory instead of an override block. Speed 0.3, health 10, damage 3
        // and follow range 16 match INTEGRITY_ENDGAME, but armor and step height keep their
        // createMobAttributes defaults.
        attrs(::makeCommonAttrs)
    }

    /**
     * Returns a factory from the renderer context to a BasicTexturedRenderer with one fixed
     * texture, so every entity using it shares that texture.
     */
    private fun <T : Mob> invis(offset: Float = 0.5F): (EntityRendererProvider.Context) -> EntityRenderer<T> =
        BasicTexturedRenderer.textured(
            S11Constants.id("textures/entities/gandoniovinvize.png"), offset
        )

    /**
     * Each add replaces the createMobAttributes default for that attribute with the given double
     * value.
     */
    private fun makeCommonAttrs(): AttributeSupplier.Builder {
        return Mob.createMobAttributes()
            .add(Attributes.MOVEMENT_SPEED, 0.3)
            .add(Attributes.MAX_HEALTH, 10.0)
            .add(Attributes.ATTACK_DAMAGE, 3.0)
            .add(Attributes.FOLLOW_RANGE, 16.0)
    }
}
