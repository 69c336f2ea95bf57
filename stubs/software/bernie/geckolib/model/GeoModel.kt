// Stand-in for GeckoLib's model: where an animatable's model, texture and animations live.
package software.bernie.geckolib.model

import net.minecraft.resources.ResourceLocation
import software.bernie.geckolib.animatable.GeoAnimatable
import software.bernie.geckolib.cache.`object`.BakedGeoModel
import software.bernie.geckolib.renderer.GeoRenderer

abstract class GeoModel<T : GeoAnimatable> {
    abstract fun getModelResource(animatable: T): ResourceLocation
    abstract fun getTextureResource(animatable: T): ResourceLocation
    abstract fun getAnimationResource(animatable: T): ResourceLocation
    open fun getModelResource(animatable: T, renderer: GeoRenderer<T>?): ResourceLocation = getModelResource(animatable)
    open fun getTextureResource(animatable: T, renderer: GeoRenderer<T>?): ResourceLocation = getTextureResource(animatable)

    fun getBakedModel(location: ResourceLocation) = BakedGeoModel(location)
}
