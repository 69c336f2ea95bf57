// Stand-in for Minecraft's mob goals: a priority selector with move/look/target flags, and the stock goals the mod uses.
package net.minecraft.world.entity.ai.goal

import java.util.EnumSet
import net.minecraft.world.entity.*
import net.minecraft.world.entity.ai.attributes.Attributes

abstract class Goal {
    enum class Flag { MOVE, LOOK, TARGET }

    val flags: EnumSet<Flag> = EnumSet.noneOf(Flag::class.java)
    abstract fun canUse(): Boolean
    open fun canContinueToUse() = canUse()
    open fun start() {}
    open fun stop() {}
    open fun tick() {}
}

/** Runs each usable goal unless a running goal of the same or a higher priority holds one of its flags. */
class GoalSelector {
    private class Wrapped(val priority: Int, val goal: Goal) { var running = false }
    private val goals = mutableListOf<Wrapped>()

    fun addGoal(priority: Int, goal: Goal) { goals += Wrapped(priority, goal); goals.sortBy { it.priority } }

    fun tick() {
        for (w in goals) if (w.running && !w.goal.canContinueToUse()) { w.running = false; w.goal.stop() }
        for (w in goals) {
            if (w.running) continue
            val blocked = goals.any { o -> o.running && o.priority <= w.priority && o.goal.flags.any { it in w.goal.flags } }
            if (blocked || !w.goal.canUse()) continue
            goals.filter { o -> o.running && o.goal.flags.any { it in w.goal.flags } }.forEach { it.running = false; it.goal.stop() }
            w.running = true
            w.goal.start()
        }
        goals.filter { it.running }.forEach { it.goal.tick() }
    }
}

class FloatGoal(private val mob: Mob) : Goal() {
    override fun canUse() = mob.level().getBlockState(mob.blockPosition()).block.fluid
    override fun tick() = mob.setPos(mob.x, mob.y + 0.54, mob.z)
}

class RandomLookAroundGoal(private val mob: Mob) : Goal() {
    init { flags += Flag.LOOK }
    override fun canUse() = mob.level().random.nextFloat() < 0.02f
    override fun canContinueToUse() = false
    override fun start() { mob.yRot = mob.level().random.nextFloat() * 360 }
}

class RandomStrollGoal(private val mob: PathfinderMob, private val speed: Double) : Goal() {
    init { flags += Flag.MOVE }
    override fun canUse() = mob.target == null && mob.level().random.nextInt(120) == 0
    override fun canContinueToUse() = !mob.navigation.isDone
    override fun start() {
        mob.navigation.moveTo(mob.x + mob.level().random.nextInt(-10, 11), mob.y, mob.z + mob.level().random.nextInt(-10, 11), speed)
    }
}

/** Walks to the target and strikes it from reach every 20 ticks. */
open class MeleeAttackGoal(@JvmField protected val mob: PathfinderMob, private val speed: Double, private val followUnseen: Boolean) : Goal() {
    private var cooldown = 0

    init { flags += Flag.MOVE; flags += Flag.LOOK }
    override fun canUse() = mob.target?.isAlive == true
    override fun canContinueToUse() = canUse() && (followUnseen || !mob.navigation.isDone)
    override fun start() { cooldown = 0 }
    override fun tick() {
        val target = mob.target ?: return
        mob.lookAt(net.minecraft.commands.arguments.EntityAnchorArgument.Anchor.EYES, target.eyePosition)
        mob.navigation.moveTo(target.x, target.y, target.z, speed)
        cooldown = maxOf(cooldown - 1, 0)
        if (cooldown == 0 && mob.distanceTo(target) <= mob.type.width * 2 + target.type.width) {
            cooldown = 20
            mob.doHurtTarget(target)
        }
    }
}
