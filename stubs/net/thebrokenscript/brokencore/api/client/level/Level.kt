// Stand-in for the core library's simple dimension effects.
package net.thebrokenscript.brokencore.api.client.level

import net.minecraft.client.renderer.DimensionSpecialEffects
import net.minecraft.world.phys.Vec3

abstract class SimpleDimensionFX(
    cloudLevel: Float, hasGround: Boolean, skyType: DimensionSpecialEffects.SkyType, forceBrightLightmap: Boolean, constantAmbientLight: Boolean,
    fogColor: Vec3?, foggy: Boolean,
) : DimensionSpecialEffects(cloudLevel, hasGround, skyType, forceBrightLightmap, constantAmbientLight)
