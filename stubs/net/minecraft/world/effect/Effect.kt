// Stand-in for Minecraft's mob effects: haste.
package net.minecraft.world.effect

import net.minecraft.core.Holder
import net.minecraft.world.entity.LivingEntity

class MobEffect

/**
 * The duration is dropped, so effects never run out, unlike in Minecraft.
 */
class MobEffectInstance(val effect: Holder<MobEffect>, duration: Int, val amplifier: Int)

object MobEffects {
    val DIG_SPEED = Holder.direct(MobEffect())
}

object MobEffectUtil {
    @JvmStatic fun hasDigSpeed(e: LivingEntity) = e.hasEffect(MobEffects.DIG_SPEED)
    @JvmStatic fun getDigSpeedAmplification(e: LivingEntity) = e.getEffect(MobEffects.DIG_SPEED)?.amplifier ?: 0
}
