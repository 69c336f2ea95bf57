/*
 * Random event that plays a moon glitch sound to every player in the level and sets the level's
 * moonGlitch value to 1200, but only when that value is 0.
 */
package dev.zalrirex.spectrum11.events

import dev.zalrirex.spectrum11.api.ext.LevelExt.getVars
import dev.zalrirex.spectrum11.api.ext.LevelExt.updateVars
import dev.zalrirex.spectrum11.registry.S11Sounds
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.phys.Vec3
import net.thebrokenscript.brokencore.api.event.RandomEvent
import net.thebrokenscript.brokencore.api.ext.PlayerExt.sendSound

class MoonGlitchEvent : RandomEvent(1.0f) {
    override fun execute(level: ServerLevel, player: ServerPlayer, pos: Vec3) {
        // While the value is nonzero the event does nothing. The comparison is exact, so the value
        // must return to exactly 0.0 before the event can fire again.
        if (level.getVars().moonGlitch == 0.0) {
            // Every player in the level hears the sound, not just the target.
            for (levelPlayer in level.players()) {
                levelPlayer.sendSound(S11Sounds.MOON_GLITCH)
            }
            level.updateVars { moonGlitch = 1200.0 }
        }
    }
}
