/*
 * When this random event is picked for a player, it tells that player's client to reroll which
 * font glyphs draw as boxes, using the server level's boxesStrength as the chance.
 */
package dev.zalrirex.spectrum11.events

import dev.zalrirex.spectrum11.api.ext.LevelExt.getVars
import dev.zalrirex.spectrum11.registry.S11Packets
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.phys.Vec3
import net.thebrokenscript.brokencore.api.event.RandomEvent
import net.thebrokenscript.brokencore.api.ext.PlayerExt.trySendCustomPacket

class ParanoiaEvent : RandomEvent(1.0f) {
    override fun execute(level: ServerLevel, player: ServerPlayer, pos: Vec3) {
        // Only this player's glyphs turn into boxes, with the level's current box strength.
        player.trySendCustomPacket(S11Packets.RESET_FONT_BOXES.create(level.getVars().boxesStrength))
    }
}
