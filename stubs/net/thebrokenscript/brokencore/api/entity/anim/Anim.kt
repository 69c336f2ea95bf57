// Stand-in for the core library's GeckoLib-animated monster base.
package net.thebrokenscript.brokencore.api.entity.anim

import net.minecraft.core.BlockPos
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3
import software.bernie.geckolib.animatable.GeoEntity
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache
import software.bernie.geckolib.animation.AnimatableManager
import software.bernie.geckolib.util.GeckoLibUtil

open class GeckoAnimatedMonster(type: EntityType<out GeckoAnimatedMonster>, level: Level) : Monster(type, level), GeoEntity {
    open var animProcedure = "empty"
    val level: Level get() = level()
    val pos: Vec3 get() = position()
    val blockPos: BlockPos get() = blockPosition()
    private val cache = GeckoLibUtil.createInstanceCache(this)

    override fun registerControllers(controllers: AnimatableManager.ControllerRegistrar) {}
    override fun getAnimatableInstanceCache(): AnimatableInstanceCache = cache
}
