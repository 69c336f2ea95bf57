package dev.zalrirex.spectrum11.api.ext

import dev.zalrirex.spectrum11.registry.S11Tags
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.Mob
import net.minecraft.world.level.ClipContext
import net.minecraft.world.phys.HitResult

object AnimatedMonsterExt {
    /**
     * While its feet are in a MOVEMENT_REPLACE block it is lifted onto the top of that column, so
     * it walks over water, lava and cobwebs instead of sinking.
     */
    fun Mob.enableWaterWalking() {
        var feet = blockPosition()
        while (level().getBlockState(feet).`is`(S11Tags.MOVEMENT_REPLACE)) feet = feet.above()
        if (feet != blockPosition()) teleportTo(x, feet.y.toDouble(), z)
    }

    /**
     * Eye-to-eye sight in which only blocks that occlude the view block it, so glass and leaves
     * do not hide the target.
     */
    fun Mob.hasLineOfSightThroughTransparent(target: Entity): Boolean =
        level().clip(ClipContext(eyePosition, target.eyePosition, ClipContext.Block.VISUAL, ClipContext.Fluid.NONE, this)).type == HitResult.Type.MISS
}
