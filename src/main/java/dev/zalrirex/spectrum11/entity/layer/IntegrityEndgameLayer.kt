/*
 * Adds a glow pass to the endgame integrity entity's GeckoLib renderer. Each time the layer runs,
 * it renders the entity's default baked model a second time with the integrity texture through the
 * eyes render type. This draws the same image the normal pass used again, into the buffer source's
 * buffer for the glow type, so the texture shows at full brightness in addition to the lit base
 * render.
 */
package dev.zalrirex.spectrum11.entity.layer

import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.blaze3d.vertex.VertexConsumer

import dev.zalrirex.spectrum11.api.S11Constants
import dev.zalrirex.spectrum11.entity.IntegrityEndgameEntity

import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.texture.OverlayTexture

import software.bernie.geckolib.cache.`object`.BakedGeoModel
import software.bernie.geckolib.renderer.GeoRenderer
import software.bernie.geckolib.renderer.layer.GeoRenderLayer

class IntegrityEndgameLayer(
    entityRenderer: GeoRenderer<IntegrityEndgameEntity>,
) : GeoRenderLayer<IntegrityEndgameEntity>(entityRenderer) {

    companion object {
        // Texture re-rendered over the whole model through the fullbright eyes render type.
        private val LAYER = S11Constants.id("textures/entities/integrity.png")
    }

    /**
     * The incoming bakedModel, renderType, buffer and packedOverlay are not used. The model comes
     * from getDefaultBakedModel, and the vertex consumer is fetched from bufferSource for the glow
     * type, so this pass never writes into the base pass's buffer.
     */
    override fun render(
        poseStack: PoseStack,
        animatable: IntegrityEndgameEntity,
        bakedModel: BakedGeoModel,
        renderType: RenderType?,
        bufferSource: MultiBufferSource,
        buffer: VertexConsumer?,
        partialTick: Float,
        packedLight: Int,
        packedOverlay: Int,
    ) {
        // The same render type goes both to reRender and to getBuffer below, so the vertices land
        // in a buffer set up for that type; passing a mismatched pair would draw with the wrong
        // state.
        val glowRenderType = RenderType.eyes(LAYER)
        // The final -1 is reRender's packed colour, opaque white (0xFFFFFFFF), and NO_OVERLAY
        // keeps the hurt tint off the glow pass.
        renderer.reRender(
            getDefaultBakedModel(animatable),
            poseStack,
            bufferSource,
            animatable,
            glowRenderType,
            bufferSource.getBuffer(glowRenderType),
            partialTick,
            packedLight,
            OverlayTexture.NO_OVERLAY,
            -1,
        )
    }
}
