// Stand-in for Minecraft's player base.
package net.minecraft.world.entity.player

import net.minecraft.world.entity.*
import net.minecraft.world.level.Level

open class Player(level: Level) : LivingEntity(EntityType.PLAYER, level) { open val isSpectator get() = false }
