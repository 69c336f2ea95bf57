// Stand-in for the core library's simple dimension effects.
package net.thebrokenscript.brokencore.api.client.level

import net.minecraft.client.renderer.DimensionSpecialEffects
import net.minecraft.world.phys.Vec3

open class SimpleDimensionFX(
    cloudLevel: Float, hasGround: Boolean, skyType: DimensionSpecialEffects.SkyType, forceBrightLightmap: Boolean, constantAmbientLight: Boolean,
    private val fogColor: Vec3?, private val foggy: Boolean,
) : DimensionSpecialEffects(cloudLevel, hasGround, skyType, forceBrightLightmap, constantAmbientLight) {
    override fun getBrightnessDependentFogColor(color: Vec3, sunHeight: Float) = fogColor?.scale(sunHeight.toDouble())
        ?: color.multiply(sunHeight * 0.94 + 0.06, sunHeight * 0.94 + 0.06, sunHeight * 0.91 + 0.09)
    override fun isFoggyAt(x: Int, y: Int) = foggy
}
