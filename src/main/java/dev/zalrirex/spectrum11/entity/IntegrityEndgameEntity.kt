package dev.zalrirex.spectrum11.entity

import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.thebrokenscript.brokencore.api.entity.anim.GeckoAnimatedMonster

/** Left where an Integrity killed a player: a plain hostile that strikes the nearest player. */
class IntegrityEndgameEntity(type: EntityType<IntegrityEndgameEntity>, world: Level) : GeckoAnimatedMonster(type, world) {
    override fun registerGoals() {
        targetSelector.addGoal(1, NearestAttackableTargetGoal(this, Player::class.java, true))
        goalSelector.addGoal(1, MeleeAttackGoal(this, 1.0, false))
    }
}
