// Stand-in for Minecraft's mob effects: haste, conduit power.
package net.minecraft.world.effect

import net.minecraft.core.Holder
import net.minecraft.world.entity.LivingEntity

class MobEffect

class MobEffectInstance(val effect: Holder<MobEffect>, val duration: Int, val amplifier: Int)

object MobEffects {
    val DIG_SPEED = Holder.direct(MobEffect())
    val CONDUIT_POWER = Holder.direct(MobEffect())
}

object MobEffectUtil {
    @JvmStatic fun hasDigSpeed(e: LivingEntity) = e.hasEffect(MobEffects.DIG_SPEED) || e.hasEffect(MobEffects.CONDUIT_POWER)
    @JvmStatic fun getDigSpeedAmplification(e: LivingEntity) = maxOf(e.getEffect(MobEffects.DIG_SPEED)?.amplifier ?: 0, e.getEffect(MobEffects.CONDUIT_POWER)?.amplifier ?: 0)
}
