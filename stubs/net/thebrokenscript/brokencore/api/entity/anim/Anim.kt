// Stand-in for the core library's GeckoLib-animated monster base.
package net.thebrokenscript.brokencore.api.entity.anim

import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.level.Level
import software.bernie.geckolib.animatable.GeoEntity
import software.bernie.geckolib.animation.AnimatableManager
import software.bernie.geckolib.util.GeckoLibUtil

open class GeckoAnimatedMonster(type: EntityType<out GeckoAnimatedMonster>, level: Level) : Monster(type, level), GeoEntity {
    open var animProcedure = "empty"
    val level get() = level()
    val pos get() = position()
    val blockPos get() = blockPosition()
    private val cache = GeckoLibUtil.createInstanceCache(this)
    override fun registerControllers(controllers: AnimatableManager.ControllerRegistrar) {}
    override fun getAnimatableInstanceCache() = cache
}
