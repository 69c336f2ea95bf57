// Stand-in for Minecraft's target goals.
package net.minecraft.world.entity.ai.goal.target

import net.minecraft.world.entity.*
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.ai.goal.Goal
import net.minecraft.world.entity.ai.targeting.TargetingConditions

abstract class TargetGoal(protected val mob: Mob, private val mustSee: Boolean) : Goal() {
    init { flags += Flag.TARGET }
    /**
     * The target is dropped on the first tick without sight, with no follow-range check and no
     * memory of unseen targets as in Minecraft.
     */
    override fun canContinueToUse() = mob.target.let { it != null && it.isAlive && (!mustSee || mob.sensing.hasLineOfSight(it)) }
    override fun stop() { mob.target = null }
}

/**
 * The ignored classes are unused, and no nearby mobs are alerted, unlike Minecraft.
 */
class HurtByTargetGoal(mob: PathfinderMob, vararg ignored: Class<*>) : TargetGoal(mob, true) {
    override fun canUse() = mob.lastHurtByMob.let { it != null && it.isAlive && it !== mob.target }
    override fun start() { mob.target = mob.lastHurtByMob }
}

class NearestAttackableTargetGoal<T : LivingEntity>(mob: Mob, private val targetType: Class<T>, mustSee: Boolean) : TargetGoal(mob, mustSee) {
    private val conditions = TargetingConditions.forCombat().let { if (mustSee) it else it.ignoreLineOfSight() }
    private var found: T? = null

    override fun canUse() = mob.level().getNearestEntity(targetType, conditions, mob, mob.x, mob.eyeY, mob.z, mob.boundingBox.inflate(mob.getAttributeValue(Attributes.FOLLOW_RANGE)))
        .also { found = it } != null
    override fun start() { mob.target = found }
}
