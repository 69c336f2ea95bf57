// Stand-in for Minecraft's navigation: walks straight, steps up blocks.
package net.minecraft.world.entity.ai.navigation

import kotlin.math.*
import net.minecraft.core.BlockPos
import net.minecraft.world.entity.Mob
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.phys.Vec3

class PathNavigation(private val mob: Mob) {
    private var goal: Vec3? = null
    private var speed = 1.0
    private var blocked = 0

    val isDone get() = goal == null
    val isStuck get() = blocked >= 5

    /**
     * This always returns true, even for an unreachable spot, while Minecraft returns false when
     * it finds no path.
     */
    fun moveTo(x: Double, y: Double, z: Double, speed: Double): Boolean { goal = Vec3(x, y, z); this.speed = speed; return true }
    fun stop() { goal = null; blocked = 0 }

    fun tick() {
        val g = goal ?: return
        val d = Vec3(g.x - mob.x, 0.0, g.z - mob.z)
        if (d.length() < 0.5) return stop()
        mob.speed = (mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speed).toFloat()
        // The mob walks straight toward the goal, ignoring the goal's height, with no pathfinding
        // around obstacles.
        val next = mob.position().add(d.normalize().scale(min(d.length(), mob.speed * 0.5)))
        val free = { dy: Double -> (0..1).none { mob.level().getBlockState(BlockPos.containing(next.x, mob.y + dy + it, next.z)).isSolid } }
        val y = when {
            free(0.0) -> mob.y
            mob.getAttributeValue(Attributes.STEP_HEIGHT) >= 1 && free(1.0) -> floor(mob.y) + 1
            else -> null
        }
        mob.horizontalCollision = y == null
        if (y == null) blocked++ else { blocked = 0; mob.setPos(next.x, y, next.z) }
        mob.yRot = (Math.toDegrees(atan2(d.z, d.x)) - 90).toFloat()
    }
}
