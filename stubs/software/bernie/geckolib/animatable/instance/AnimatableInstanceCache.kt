// Stand-in for GeckoLib's per-animatable cache: one animation manager per id, made on first use.
package software.bernie.geckolib.animatable.instance

import software.bernie.geckolib.animatable.GeoAnimatable
import software.bernie.geckolib.animation.AnimatableManager

class AnimatableInstanceCache(private val animatable: GeoAnimatable) {
    private val managers = HashMap<Long, AnimatableManager>()

    fun getManagerForId(id: Long) = managers.getOrPut(id) { AnimatableManager(animatable) }
}
