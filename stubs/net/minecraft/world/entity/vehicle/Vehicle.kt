// Stand-in for Minecraft's boats.
package net.minecraft.world.entity.vehicle

import net.minecraft.world.entity.*
import net.minecraft.world.level.Level

/**
 * This extends Entity directly, without Minecraft's vehicle base.
 */
open class Boat(type: EntityType<out Boat>, level: Level) : Entity(type, level)

class ChestBoat(type: EntityType<out Boat>, level: Level) : Boat(type, level)
