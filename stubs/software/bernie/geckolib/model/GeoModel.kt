// Stand-in for GeckoLib's model.
package software.bernie.geckolib.model

import net.minecraft.resources.ResourceLocation as RL
import software.bernie.geckolib.animatable.GeoAnimatable
import software.bernie.geckolib.renderer.GeoRenderer

abstract class GeoModel<T : GeoAnimatable> {
    abstract fun getModelResource(animatable: T): RL
    abstract fun getTextureResource(animatable: T): RL
    abstract fun getAnimationResource(animatable: T): RL
    open fun getModelResource(animatable: T, renderer: GeoRenderer<T>?) = getModelResource(animatable)
    open fun getTextureResource(animatable: T, renderer: GeoRenderer<T>?) = getTextureResource(animatable)
    /**
     * Builds a new model on every call with no lookup, whereas GeckoLib fetches the baked model
     * from its cache and throws if the resource was never loaded.
     */
    fun getBakedModel(l: RL) = software.bernie.geckolib.cache.`object`.BakedGeoModel(l)
}
