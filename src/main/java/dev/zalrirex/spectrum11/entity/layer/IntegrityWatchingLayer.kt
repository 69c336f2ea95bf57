/*
 * Gives the watching integrity entity a second, fullbright render of its model. The layer takes
 * the default baked model for the entity and re-renders it through the eyes render type with the
 * integrity texture, the same texture its model uses for the normal pass. It draws into a buffer
 * obtained from the buffer source for that type rather than the buffer handed in.
 */
package dev.zalrirex.spectrum11.entity.layer

import com.mojang.blaze3d.vertex.PoseStack
import com.mojang.blaze3d.vertex.VertexConsumer

import dev.zalrirex.spectrum11.api.S11Constants
import dev.zalrirex.spectrum11.entity.IntegrityWatchingEntity

import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.texture.OverlayTexture

import software.bernie.geckolib.cache.`object`.BakedGeoModel
import software.bernie.geckolib.renderer.GeoRenderer
import software.bernie.geckolib.renderer.layer.GeoRenderLayer

class IntegrityWatchingLayer(
    entityRenderer: GeoRenderer<IntegrityWatchingEntity>,
) : GeoRenderLayer<IntegrityWatchingEntity>(entityRenderer) {

    companion object {
        // Texture re-rendered over the whole model through the fullbright eyes render type.
        private val LAYER = S11Constants.id("textures/entities/integrity.png")
    }

    /**
     * Of the incoming arguments, only poseStack, bufferSource, animatable, partialTick and
     * packedLight reach reRender. The supplied model, render type, buffer and overlay are replaced
     * by the default baked model, the glow type, its own buffer and NO_OVERLAY.
     */
    override fun render(
        poseStack: PoseStack,
        animatable: IntegrityWatchingEntity,
        bakedModel: BakedGeoModel,
        renderType: RenderType?,
        bufferSource: MultiBufferSource,
        buffer: VertexConsumer?,
        partialTick: Float,
        packedLight: Int,
        packedOverlay: Int,
    ) {
        // Reused below for both getBuffer and reRender, so the glow vertices go to a buffer
        // prepared for this type.
        val glowRenderType = RenderType.eyes(LAYER)
        // NO_OVERLAY keeps the damage tint off this pass; the final -1 is reRender's packed
        // colour, opaque white (0xFFFFFFFF).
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
