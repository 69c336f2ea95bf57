// Stand-in for GeckoLib's render layer.
package software.bernie.geckolib.renderer.layer

import com.mojang.blaze3d.vertex.*
import net.minecraft.client.renderer.*
import software.bernie.geckolib.animatable.GeoAnimatable
import software.bernie.geckolib.renderer.GeoRenderer

open class GeoRenderLayer<T : GeoAnimatable>(protected val renderer: GeoRenderer<T>) {
    fun getDefaultBakedModel(a: T) = renderer.getGeoModel().let { it.getBakedModel(it.getModelResource(a, renderer)) }
    open fun render(poseStack: PoseStack, animatable: T, bakedModel: software.bernie.geckolib.cache.`object`.BakedGeoModel, renderType: RenderType?,
                    bufferSource: MultiBufferSource, buffer: VertexConsumer?, partialTick: Float, packedLight: Int, packedOverlay: Int) {}
}
