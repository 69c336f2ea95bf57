/*
 * Gives GeckoLib fixed resource paths for the watching entity. The entity argument is never read,
 * so every instance resolves to the same shared integrity files.
 */
package dev.zalrirex.spectrum11.entity.model

import dev.zalrirex.spectrum11.api.S11Constants
import dev.zalrirex.spectrum11.entity.IntegrityWatchingEntity

import net.minecraft.resources.ResourceLocation

import software.bernie.geckolib.model.GeoModel

/** Uses the base integrity model, texture and animations. */
class IntegrityWatchingModel : GeoModel<IntegrityWatchingEntity>() {

    override fun getModelResource(entity: IntegrityWatchingEntity): ResourceLocation =
        S11Constants.id("geo/integrity.geo.json")

    override fun getTextureResource(entity: IntegrityWatchingEntity): ResourceLocation =
        S11Constants.id("textures/entities/integrity.png")

    /**
     * Because this file is shared, any animation the watching entity plays must be defined in
     * integrity.animation.json.
     */
    override fun getAnimationResource(entity: IntegrityWatchingEntity): ResourceLocation =
        S11Constants.id("animations/integrity.animation.json")
}
