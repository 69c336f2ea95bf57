/*
 * Renders IntegrityWatchingEntity through GeckoLib with its model, a half-block shadow and an
 * IntegrityWatchingLayer on top. The entity is drawn with a translucent render type, and it stays
 * upright during its death animation.
 */
package dev.zalrirex.spectrum11.client.renderer

import dev.zalrirex.spectrum11.entity.IntegrityWatchingEntity
import dev.zalrirex.spectrum11.entity.layer.IntegrityWatchingLayer
import dev.zalrirex.spectrum11.entity.model.IntegrityWatchingModel
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.resources.ResourceLocation
import software.bernie.geckolib.renderer.GeoEntityRenderer

class IntegrityWatchingRenderer(renderManager: EntityRendererProvider.Context) :
    GeoEntityRenderer<IntegrityWatchingEntity>(renderManager, IntegrityWatchingModel()) {

    init {
        this.shadowRadius = 0.5f
        this.addRenderLayer(IntegrityWatchingLayer(this))
    }

    /**
     * The bound texture comes from getTextureLocation on the animatable, not from the texture
     * parameter.
     */
    override fun getRenderType(
        animatable: IntegrityWatchingEntity,
        texture: ResourceLocation,
        bufferSource: MultiBufferSource?,
        partialTick: Float
    ) = RenderType.entityTranslucent(getTextureLocation(animatable))

    /**
     * Returning zero removes the death tilt for this entity. The nullable parameter is never read.
     */
    override fun getDeathMaxRotation(entityLivingBaseIn: IntegrityWatchingEntity?): Float {
        return 0.0f
    }
}
