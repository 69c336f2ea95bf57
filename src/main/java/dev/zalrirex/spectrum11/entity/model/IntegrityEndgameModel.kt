/*
 * Tells GeckoLib where to load the endgame integrity entity's geometry, texture and animations.
 * Every path is fixed and matches the files IntegrityModel and IntegrityWatchingModel return, so
 * the entities share one look and animation set.
 */
package dev.zalrirex.spectrum11.entity.model

import dev.zalrirex.spectrum11.api.S11Constants
import dev.zalrirex.spectrum11.entity.IntegrityEndgameEntity

import net.minecraft.resources.ResourceLocation

import software.bernie.geckolib.model.GeoModel
import software.bernie.geckolib.renderer.GeoRenderer

class IntegrityEndgameModel : GeoModel<IntegrityEndgameEntity>() {

    /**
     * These are the one-argument overloads. The renderer-aware overloads below return the same
     * paths, so whichever form GeckoLib calls resolves the same resources.
     */
    override fun getModelResource(animatable: IntegrityEndgameEntity): ResourceLocation =
        S11Constants.id("geo/integrity.geo.json")

    override fun getTextureResource(animatable: IntegrityEndgameEntity): ResourceLocation =
        S11Constants.id("textures/entities/integrity.png")

    /**
     * Only the one-argument form is overridden for animations; no renderer-aware animation
     * overload is declared here.
     */
    override fun getAnimationResource(entity: IntegrityEndgameEntity): ResourceLocation =
        S11Constants.id("animations/integrity.animation.json")

    // Same model and texture as the base integrity entity
    override fun getModelResource(animatable: IntegrityEndgameEntity, renderer: GeoRenderer<IntegrityEndgameEntity>?): ResourceLocation =
        S11Constants.id("geo/integrity.geo.json")

    override fun getTextureResource(animatable: IntegrityEndgameEntity, renderer: GeoRenderer<IntegrityEndgameEntity>?): ResourceLocation =
        S11Constants.id("textures/entities/integrity.png")
}
