// Stand-in for Minecraft's mob goals: a flag-aware selector and stock goals.
package net.minecraft.world.entity.ai.goal

import java.util.EnumSet
import net.minecraft.commands.arguments.EntityAnchorArgument
import net.minecraft.world.entity.*

abstract class Goal {
    // There is no JUMP flag, unlike Minecraft, so no goal here can claim jumping.
    enum class Flag { MOVE, LOOK, TARGET }

    val flags: EnumSet<Flag> = EnumSet.noneOf(Flag::class.java)
    abstract fun canUse(): Boolean
    open fun canContinueToUse() = canUse()
    open fun start() {}
    open fun stop() {}
    open fun tick() {}
}

// Starts a usable goal unless a running goal of no lower priority holds one of its flags.
class GoalSelector {
    private class W(val priority: Int, val goal: Goal) { var running = false }
    private val goals = mutableListOf<W>()

    /**
     * No goal can refuse interruption and no flag can be disabled here, unlike Minecraft's
     * selector.
     */
    fun addGoal(priority: Int, goal: Goal) { goals += W(priority, goal); goals.sortBy { it.priority } }

    fun tick() {
        for (w in goals) if (w.running && !w.goal.canContinueToUse()) { w.running = false; w.goal.stop() }
        for (w in goals) {
            if (w.running) continue
            val shares = { o: W -> o.running && o.goal.flags.any { it in w.goal.flags } }
            if (goals.any { shares(it) && it.priority <= w.priority } || !w.goal.canUse()) continue
            goals.filter(shares).forEach { it.running = false; it.goal.stop() }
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
    /**
     * The look lasts one tick and snaps the yaw, while Minecraft turns toward a random direction
     * for twenty or more ticks.
     */
    override fun canContinueToUse() = false
    override fun start() { mob.yRot = mob.level().random.nextFloat() * 360 }
}

class RandomStrollGoal(private val mob: PathfinderMob, private val speed: Double) : Goal() {
    init { flags += Flag.MOVE }
    override fun canUse() = mob.target == null && mob.level().random.nextInt(120) == 0
    override fun canContinueToUse() = !mob.navigation.isDone
    /**
     * This picks any point within ten blocks, while Minecraft searches for a reachable position.
     */
    override fun start() { mob.level().random.let { mob.navigation.moveTo(mob.x + it.nextInt(-10, 11), mob.y, mob.z + it.nextInt(-10, 11), speed) } }
}

open class MeleeAttackGoal(protected val mob: PathfinderMob, private val speed: Double, private val followUnseen: Boolean) : Goal() {
    private var cooldown = 0

    init { flags += Flag.MOVE; flags += Flag.LOOK }
    override fun canUse() = mob.target?.isAlive == true
    override fun canContinueToUse() = canUse() && (followUnseen || !mob.navigation.isDone)
    override fun start() { cooldown = 0 }
    override fun tick() {
        val t = mob.target ?: return
        mob.lookAt(EntityAnchorArgument.Anchor.EYES, t.eyePosition)
        mob.navigation.moveTo(t.x, t.y, t.z, speed)
        cooldown = maxOf(cooldown - 1, 0)
        // Reach is measured between centers here, while Minecraft checks whether the attack box
        // overlaps the target's hitbox.
        if (cooldown == 0 && mob.distanceTo(t) <= mob.type.width * 2 + t.type.width) { cooldown = 20; mob.doHurtTarget(t) }
    }
}
