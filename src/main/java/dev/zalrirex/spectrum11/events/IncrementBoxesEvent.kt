/*
 * Random event that raises the level's stored boxesStrength by 0.05 each run, capped at 1.
 */
package dev.zalrirex.spectrum11.events

import dev.zalrirex.spectrum11.api.ext.LevelExt.getVars
import dev.zalrirex.spectrum11.api.ext.LevelExt.updateVars
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.phys.Vec3
import net.thebrokenscript.brokencore.api.event.RandomEvent
import kotlin.math.min

class IncrementBoxesEvent : RandomEvent(1f) {
    /**
     * Once the value reaches 1 the event is no longer eligible.
     */
    override fun canExecute(level: ServerLevel, player: ServerPlayer, pos: Vec3): Boolean =
        level.getVars().boxesStrength < 1f

    override fun execute(level: ServerLevel, player: ServerPlayer, pos: Vec3) {
        // From 0.98 the step gives 1.03, which min clamps to 1.
        level.updateVars { boxesStrength = min(1f, boxesStrength + 0.05f) }
    }
}
