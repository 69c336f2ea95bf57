// Stand-in for GeckoLib's utilities.
package software.bernie.geckolib.util

/**
 * createInstanceCache always builds the same kind of cache in this stub, unlike GeckoLib, which
 * picks an instanced cache for entities and block entities and a singleton cache otherwise.
 */
object GeckoLibUtil { fun createInstanceCache(a: software.bernie.geckolib.animatable.GeoAnimatable) = software.bernie.geckolib.animatable.instance.AnimatableInstanceCache(a) }
