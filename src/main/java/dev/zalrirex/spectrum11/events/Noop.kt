/*
 * Random event whose execute does nothing, so being chosen changes neither the level nor the
 * player.
 */
package dev.zalrirex.spectrum11.events

import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.phys.Vec3
import net.thebrokenscript.brokencore.api.event.RandomEvent

class Noop : RandomEvent(1.0f) {
    override fun execute(level: ServerLevel, player: ServerPlayer, pos: Vec3) {}
}
