// Stand-in for GeckoLib's animation controllers.
package software.bernie.geckolib.animation

import software.bernie.geckolib.animatable.GeoAnimatable

class AnimatableManager(a: GeoAnimatable) {
    val animationControllers = LinkedHashMap<String, AnimationController<*>>()
    init { a.registerControllers(ControllerRegistrar(animationControllers)) }
    class ControllerRegistrar(private val m: MutableMap<String, AnimationController<*>>) {
        fun add(vararg c: AnimationController<*>) = apply { c.forEach { m[it.name] = it } }
    }
}

class AnimationController<T : GeoAnimatable>(animatable: T, val name: String, transitionTicks: Int, private val h: AnimationStateHandler<T>) {
    var currentRawAnimation: RawAnimation? = null; private set
    var isStopped = true; private set
    fun setAnimation(a: RawAnimation) { currentRawAnimation = a }
    /**
     * Only hands the state to the handler and records whether it asked to stop, and the transition
     * ticks are ignored; GeckoLib's controller also runs transitions and keyframe playback here.
     */
    fun process(s: AnimationState<T>) {
        s.controller = this
        isStopped = h.handle(s) == PlayState.STOP
    }
    fun interface AnimationStateHandler<A : GeoAnimatable> { fun handle(s: AnimationState<A>): PlayState }
}

class AnimationState<T : GeoAnimatable>(val limbSwingAmount: Float, val isMoving: Boolean) {
    lateinit var controller: AnimationController<T>
    fun setAndContinue(a: RawAnimation): PlayState { controller.setAnimation(a); return PlayState.CONTINUE }
}

class RawAnimation private constructor() {
    val animationStages = mutableListOf<Pair<String, Animation.LoopType>>()
    fun thenLoop(n: String) = then(n, Animation.LoopType.LOOP)
    fun thenPlayAndHold(n: String) = then(n, Animation.LoopType.HOLD_ON_LAST_FRAME)
    fun then(n: String, t: Animation.LoopType) = apply { animationStages += n to t }
    companion object { fun begin() = RawAnimation() }
}

interface Animation { enum class LoopType { HOLD_ON_LAST_FRAME, LOOP } }

enum class PlayState { CONTINUE, STOP }
