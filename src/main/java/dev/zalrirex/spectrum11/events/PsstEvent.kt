/*
 * Random event that plays a psst sound to one player who is below the surface height of their
 * column. The sound comes from a random point 2 to 8 blocks away horizontally, at the player's own
 * height.
 */
package dev.zalrirex.spectrum11.events

import dev.zalrirex.spectrum11.registry.S11Sounds
import net.minecraft.core.Holder
import net.minecraft.network.protocol.game.ClientboundSoundPacket
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.sounds.SoundSource
import net.minecraft.world.level.levelgen.Heightmap
import net.minecraft.world.phys.Vec3
import net.thebrokenscript.brokencore.api.event.RandomEvent
import kotlin.math.cos
import kotlin.math.sin

class PsstEvent : RandomEvent(1.0f) {
    override fun execute(level: ServerLevel, player: ServerPlayer, pos: Vec3) {
        val surfaceY =
            level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, player.blockPosition().x, player.blockPosition().z)

        // The player's y is compared with the heightmap top at the player's x and z, so standing
        // under a roof or in a cave counts.
        if (player.y < surfaceY) {
            val angle = level.random.nextDouble() * 2 * Math.PI
            // The angle covers the full circle and the distance falls in [2, 8). For example,
            // angle 0 and distance 5 put the sound 5 blocks along +x.
            val distance = 2.0 + level.random.nextDouble() * 6.0

            val offsetX = cos(angle) * distance
            val offsetZ = sin(angle) * distance

            // Only this player's connection gets the packet, so others nearby hear nothing; volume
            // 55 widens the range at which it is heard.
            player.connection.send(
                ClientboundSoundPacket(
                    Holder.direct(S11Sounds.PSST()), SoundSource.MASTER,
                    player.x + offsetX,
                    player.y,
                    player.z + offsetZ,
                    55f,
                    1.0f,
                    level.random.nextLong()
                )
            )
        }
    }
}
