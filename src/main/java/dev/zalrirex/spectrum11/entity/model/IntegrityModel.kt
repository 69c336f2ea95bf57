/*
 * Supplies GeckoLib with the integrity entity's geometry, texture and animation paths, each built
 * through S11Constants.id. The entity argument is never read, so every instance uses the same
 * files.
 */
package dev.zalrirex.spectrum11.entity.model

import dev.zalrirex.spectrum11.api.S11Constants
import dev.zalrirex.spectrum11.entity.IntegrityEntity

import net.minecraft.resources.ResourceLocation

import software.bernie.geckolib.model.GeoModel

class IntegrityModel : GeoModel<IntegrityEntity>() {

    override fun getModelResource(entity: IntegrityEntity): ResourceLocation =
        S11Constants.id("geo/integrity.geo.json")

    /**
     * This is the same texture path IntegrityLayer re-renders in its glow pass.
     */
    override fun getTextureResource(entity: IntegrityEntity): ResourceLocation =
        S11Constants.id("textures/entities/integrity.png")

    override fun getAnimationResource(entity: IntegrityEntity): ResourceLocation =
        S11Constants.id("animations/integrity.animation.json")
}
