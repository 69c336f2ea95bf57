// Stand-in for GeckoLib's render layer: an extra pass drawn after the model.
package software.bernie.geckolib.renderer.layer

import com.mojang.blaze3d.vertex.*
import net.minecraft.client.renderer.*
import software.bernie.geckolib.animatable.GeoAnimatable
import software.bernie.geckolib.cache.`object`.BakedGeoModel
import software.bernie.geckolib.renderer.GeoRenderer

open class GeoRenderLayer<T : GeoAnimatable>(protected val renderer: GeoRenderer<T>) {
    fun getDefaultBakedModel(animatable: T): BakedGeoModel = renderer.getGeoModel().let { it.getBakedModel(it.getModelResource(animatable, renderer)) }

    open fun render(poseStack: PoseStack, animatable: T, bakedModel: BakedGeoModel, renderType: RenderType?, bufferSource: MultiBufferSource,
                    buffer: VertexConsumer?, partialTick: Float, packedLight: Int, packedOverlay: Int) {}
}
