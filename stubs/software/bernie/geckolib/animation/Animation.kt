// Stand-in for GeckoLib's animation core: managers, controllers, per-frame state and raw animation chains.
package software.bernie.geckolib.animation

import software.bernie.geckolib.animatable.GeoAnimatable

class AnimatableManager(animatable: GeoAnimatable) {
    val animationControllers = LinkedHashMap<String, AnimationController<*>>()

    init { animatable.registerControllers(ControllerRegistrar(animationControllers)) }

    class ControllerRegistrar(private val controllers: MutableMap<String, AnimationController<*>>) {
        fun add(vararg controller: AnimationController<*>) = apply { controller.forEach { controllers[it.name] = it } }
    }
}

open class AnimationController<T : GeoAnimatable>(val animatable: T, val name: String, transitionTicks: Int, private val handler: AnimationStateHandler<T>) {
    var currentRawAnimation: RawAnimation? = null; private set
    var isStopped = true; private set

    fun setAnimation(animation: RawAnimation) { currentRawAnimation = animation }
    fun process(state: AnimationState<T>) {
        state.controller = this
        isStopped = handler.handle(state) == PlayState.STOP
    }

    fun interface AnimationStateHandler<A : GeoAnimatable> { fun handle(state: AnimationState<A>): PlayState }
}

class AnimationState<T : GeoAnimatable>(val animatable: T, val limbSwing: Float, val limbSwingAmount: Float, val partialTick: Float, val isMoving: Boolean) {
    lateinit var controller: AnimationController<T>

    fun setAndContinue(animation: RawAnimation): PlayState { controller.setAnimation(animation); return PlayState.CONTINUE }
}

class RawAnimation private constructor() {
    val animationStages = mutableListOf<Pair<String, Animation.LoopType>>()

    fun thenPlay(name: String) = then(name, Animation.LoopType.PLAY_ONCE)
    fun thenLoop(name: String) = then(name, Animation.LoopType.LOOP)
    fun thenPlayAndHold(name: String) = then(name, Animation.LoopType.HOLD_ON_LAST_FRAME)
    fun then(name: String, loopType: Animation.LoopType) = apply { animationStages += name to loopType }

    override fun equals(other: Any?) = other is RawAnimation && other.animationStages == animationStages
    override fun hashCode() = animationStages.hashCode()
    override fun toString() = animationStages.toString()

    companion object {
        @JvmStatic fun begin() = RawAnimation()
    }
}

interface Animation {
    enum class LoopType { PLAY_ONCE, HOLD_ON_LAST_FRAME, LOOP }
}

enum class PlayState { CONTINUE, STOP }
