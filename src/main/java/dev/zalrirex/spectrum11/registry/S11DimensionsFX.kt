/*
 * Extends SimpleDimensionFX so that fog colour dims with sun height and the foggy check returns
 * one fixed flag.
 */
package dev.zalrirex.spectrum11.registry

import net.minecraft.client.renderer.DimensionSpecialEffects
import net.minecraft.world.phys.Vec3
import net.thebrokenscript.brokencore.api.client.level.SimpleDimensionFX

class S11DimensionsFX(
    cloudLevel: Float,
    hasGround: Boolean,
    skyType: DimensionSpecialEffects.SkyType,
    forceBrightLightmap: Boolean,
    constantAmbientLight: Boolean,
    private val s11overrideFogColor: Vec3? = null,
    private val s11isFoggyOverride: Boolean = true
) : SimpleDimensionFX(cloudLevel, hasGround, skyType, forceBrightLightmap, constantAmbientLight,
    s11overrideFogColor, s11isFoggyOverride
) {

    override fun getBrightnessDependentFogColor(color: Vec3, sunHeight: Float): Vec3 {
        // Below a sunHeight of 0.5, a floor of 0.08 keeps fog from going fully black. At 0.5 or
        // above, the floor is 0, and it never applies there because every factor is already at
        // least 0.5.
        val minBrightness: Double = if (sunHeight < 0.5f) 0.08 else 0.0

        if (s11overrideFogColor != null) {
            // With a sunHeight of 0.2, each channel is scaled by 0.2, so (0.91, 0.91, 0.94)
            // becomes about (0.18, 0.18, 0.19). At a sunHeight of 0, the floor scales each channel
            // by 0.08.
            return s11overrideFogColor.multiply(
                sunHeight.toDouble().coerceAtLeast(minBrightness),
                sunHeight.toDouble().coerceAtLeast(minBrightness),
                sunHeight.toDouble().coerceAtLeast(minBrightness)
            )
        } else {
            // Blue ramps from 0.09 rather than 0.06, so at a sunHeight of 0 the multipliers are
            // 0.08, 0.08 and 0.09 after the floor.
            return color.multiply(
                (sunHeight * 0.94f + 0.06f).coerceAtLeast(minBrightness.toFloat()).toDouble(),
                (sunHeight * 0.94f + 0.06f).coerceAtLeast(minBrightness.toFloat()).toDouble(),
                (sunHeight * 0.91f + 0.09f).coerceAtLeast(minBrightness.toFloat()).toDouble()
            )
        }
    }

    /**
     * The coordinates are ignored.
     */
    override fun isFoggyAt(x: Int, y: Int): Boolean {
        return s11isFoggyOverride
    }
}
