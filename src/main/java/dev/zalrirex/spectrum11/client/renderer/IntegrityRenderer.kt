/*
 * Renders IntegrityEntity through GeckoLib with its model, a half-block shadow and an
 * IntegrityLayer on top. The entity is drawn translucent, and it does not tip over when it dies.
 */
package dev.zalrirex.spectrum11.client.renderer

import dev.zalrirex.spectrum11.entity.IntegrityEntity
import dev.zalrirex.spectrum11.entity.layer.IntegrityLayer
import dev.zalrirex.spectrum11.entity.model.IntegrityModel
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.resources.ResourceLocation
import software.bernie.geckolib.renderer.GeoEntityRenderer

class IntegrityRenderer(renderManager: EntityRendererProvider.Context) :
    GeoEntityRenderer<IntegrityEntity>(renderManager, IntegrityModel()) {

    init {
        this.shadowRadius = 0.5f
        this.addRenderLayer(IntegrityLayer(this))
    }

    /**
     * The texture is taken from getTextureLocation instead of the texture argument.
     */
    override fun getRenderType(
        animatable: IntegrityEntity,
        texture: ResourceLocation,
        bufferSource: MultiBufferSource?,
        partialTick: Float
    ) = RenderType.entityTranslucent(getTextureLocation(animatable))

    /**
     * Zero rotation cancels the sideways fall that the base renderer applies while the entity is
     * dying.
     */
    override fun getDeathMaxRotation(entityLivingBaseIn: IntegrityEntity): Float {
        return 0.0f
    }
}
