// Stand-in for GeckoLib's animatable instance cache.
package software.bernie.geckolib.animatable.instance

import software.bernie.geckolib.animation.AnimatableManager

/**
 * A concrete per-id cache here; in GeckoLib this class is abstract, with singleton and
 * per-instance subclasses.
 */
class AnimatableInstanceCache(private val a: software.bernie.geckolib.animatable.GeoAnimatable) {
    private val m = HashMap<Long, AnimatableManager>()
    fun getManagerForId(id: Long) = m.getOrPut(id) { AnimatableManager(a) }
}
