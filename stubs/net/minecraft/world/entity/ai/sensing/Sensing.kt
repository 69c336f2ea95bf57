// Stand-in for Minecraft's mob sensing: line of sight.
package net.minecraft.world.entity.ai.sensing

import net.minecraft.world.entity.*

class Sensing(private val mob: Mob) { fun hasLineOfSight(entity: Entity) = mob.hasLineOfSight(entity) }
