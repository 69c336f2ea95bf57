/*
 * Random event that raises the level's stored eventWeight by 0.15 each run, capped at 1, and is
 * eligible only while the value is below 1.
 */
package dev.zalrirex.spectrum11.events

import dev.zalrirex.spectrum11.api.ext.LevelExt.getVars
import dev.zalrirex.spectrum11.api.ext.LevelExt.updateVars
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.phys.Vec3
import net.thebrokenscript.brokencore.api.event.RandomEvent
import kotlin.math.min

class IncrementWeightEvent : RandomEvent(1.0f) {
    override fun canExecute(level: ServerLevel, player: ServerPlayer, pos: Vec3): Boolean = level.getVars().eventWeight < 1f

    override fun execute(level: ServerLevel, player: ServerPlayer, pos: Vec3) {
        // From 0, six runs reach 0.90; the seventh gives 1.05, clamped to 1.
        level.updateVars { eventWeight = min(1f, eventWeight + 0.15f) }
    }
}
