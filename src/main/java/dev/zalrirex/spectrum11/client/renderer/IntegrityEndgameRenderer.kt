/*
 * Renders IntegrityEndgameEntity through GeckoLib with its model, a half-block shadow and an
 * IntegrityEndgameLayer drawn over the base model. The entity is drawn with a translucent render
 * type so the texture's alpha shows.
 */
package dev.zalrirex.spectrum11.client.renderer

import dev.zalrirex.spectrum11.entity.IntegrityEndgameEntity
import dev.zalrirex.spectrum11.entity.layer.IntegrityEndgameLayer
import dev.zalrirex.spectrum11.entity.model.IntegrityEndgameModel
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.resources.ResourceLocation
import software.bernie.geckolib.renderer.GeoEntityRenderer

class IntegrityEndgameRenderer(renderManager: EntityRendererProvider.Context) :
    GeoEntityRenderer<IntegrityEndgameEntity>(renderManager, IntegrityEndgameModel()) {

    init {
        this.shadowRadius = 0.5f
        this.addRenderLayer(IntegrityEndgameLayer(this))
    }

    /**
     * The passed texture is ignored and looked up again from the animatable, so the model's
     * texture choice decides what is bound.
     */
    override fun getRenderType(
        animatable: IntegrityEndgameEntity,
        texture: ResourceLocation,
        bufferSource: MultiBufferSource?,
        partialTick: Float
    ) = RenderType.entityTranslucent(getTextureLocation(animatable))

}
