// Stand-in for GeckoLib's renderer interface.
package software.bernie.geckolib.renderer

import com.mojang.blaze3d.vertex.*
import net.minecraft.client.renderer.*
import net.minecraft.resources.ResourceLocation
import software.bernie.geckolib.animatable.GeoAnimatable
import software.bernie.geckolib.cache.`object`.BakedGeoModel
import software.bernie.geckolib.model.GeoModel

interface GeoRenderer<T : GeoAnimatable> {
    fun getGeoModel(): GeoModel<T>
    fun getRenderType(animatable: T, texture: ResourceLocation, bufferSource: MultiBufferSource?, partialTick: Float): RenderType?
    fun reRender(model: BakedGeoModel, poseStack: PoseStack, bufferSource: MultiBufferSource, animatable: T, renderType: RenderType,
                 buffer: VertexConsumer, partialTick: Float, packedLight: Int, packedOverlay: Int, colour: Int)
}
