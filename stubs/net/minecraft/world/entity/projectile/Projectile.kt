// Stand-in for Minecraft's projectiles.
package net.minecraft.world.entity.projectile

import net.minecraft.world.entity.*
import net.minecraft.world.level.Level

/**
 * This extends Entity directly, without Minecraft's Projectile base or owner.
 */
open class AbstractArrow(type: EntityType<out AbstractArrow>, level: Level) : Entity(type, level)

class ThrownPotion(type: EntityType<out ThrownPotion>, level: Level) : Entity(type, level)
