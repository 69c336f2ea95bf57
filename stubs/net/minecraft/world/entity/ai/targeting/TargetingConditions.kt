// Stand-in for Minecraft's targeting conditions.
package net.minecraft.world.entity.ai.targeting

import net.minecraft.world.entity.*
import net.minecraft.world.entity.player.Player

class TargetingConditions private constructor(private val combat: Boolean) {
    private var lineOfSight = true

    fun ignoreInvisibilityTesting() = this
    fun ignoreLineOfSight() = apply { lineOfSight = false }
    /**
     * This skips Minecraft's range, invisibility, creative and peaceful checks, so only self,
     * liveness, spectators and sight count.
     */
    fun test(source: LivingEntity?, target: LivingEntity) = source !== target && target.isAlive &&
        !(combat && target is Player && target.isSpectator) && !(lineOfSight && source is Mob && !source.sensing.hasLineOfSight(target))

    companion object {
        fun forNonCombat() = TargetingConditions(false)
        fun forCombat() = TargetingConditions(true)
    }
}
