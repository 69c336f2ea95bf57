/*
 * Builds the client-only sky and fog effects and passes them to the caller's consumer, keyed by
 * the overworld's location.
 */
package dev.zalrirex.spectrum11.registry

import net.minecraft.client.renderer.DimensionSpecialEffects
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3
import net.neoforged.api.distmarker.Dist
import net.neoforged.api.distmarker.OnlyIn

@OnlyIn(Dist.CLIENT)
object S11DimensionFX {
    fun register(consumer: (ResourceLocation, DimensionSpecialEffects) -> Unit) {
        // This sets a cloud level of 128 and a normal sky, with fog turned off and fog colour
        // overridden to a pale grey-blue.
        val baseFX = S11DimensionsFX(
            128f, true, DimensionSpecialEffects.SkyType.NORMAL, false, false,
            s11overrideFogColor = Vec3(0.91, 0.91, 0.94),
            s11isFoggyOverride = false
        )

        // The overworld is the only dimension handed to the consumer here.
        consumer(Level.OVERWORLD.location(), baseFX)
    }
}
