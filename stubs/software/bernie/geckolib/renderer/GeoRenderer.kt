// Stand-in for GeckoLib's renderer interface.
package software.bernie.geckolib.renderer

import com.mojang.blaze3d.vertex.*
import net.minecraft.client.renderer.*
import software.bernie.geckolib.animatable.GeoAnimatable

interface GeoRenderer<T : GeoAnimatable> {
    fun getGeoModel(): software.bernie.geckolib.model.GeoModel<T>
    /**
     * Abstract here, while GeckoLib gives a default that returns an entity cutout render type for
     * the texture.
     */
    fun getRenderType(animatable: T, texture: net.minecraft.resources.ResourceLocation, bufferSource: MultiBufferSource?, partialTick: Float): RenderType?
    fun reRender(model: software.bernie.geckolib.cache.`object`.BakedGeoModel, poseStack: PoseStack, bufferSource: MultiBufferSource, animatable: T,
                 renderType: RenderType, buffer: VertexConsumer, partialTick: Float, packedLight: Int, packedOverlay: Int, colour: Int)
}
