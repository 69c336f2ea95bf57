/*
 * Extension helpers for players: a view-cone visibility test, a forced client crash that saves
 * singleplayer worlds first, and access to the attached PlayerVars. updateVars changes the
 * attached object in place and then calls syncTo, so callers need no separate syncVars.
 */
package dev.zalrirex.spectrum11.api.ext

import dev.zalrirex.spectrum11.network.PlayerVars
import dev.zalrirex.spectrum11.registry.S11DataAttachments
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.player.Player
import net.thebrokenscript.brokencore.impl.registry.BCPackets
import kotlin.math.cos
import net.thebrokenscript.brokencore.api.ext.PlayerExt as BCPlayerExt

object PlayerExt {
    fun Player.isEntityInFovCone(entity: Entity, fovDegrees: Double? = null): Boolean {
        // A null field of view means there is no cone, so the entity is never reported as seen.
        fovDegrees ?: return false

        val eyePos = eyePosition
        val directionToEntity = entity.position().subtract(eyePos).normalize()
        val lookVec = getViewVector(1.0f).normalize()

        val dot = lookVec.dot(directionToEntity)
        // The allowed angle from the look direction is fovDegrees / 1.5. For example, 90 gives 60
        // degrees, so the dot product must be at least cos 60 = 0.5.
        val minAngleCos = cos(Math.toRadians(fovDegrees / 1.5))

        return dot >= minAngleCos && hasLineOfSight(entity)
    }

    fun ServerPlayer.tryCrash() {
        if (this.server.isSingleplayer) {
            // save the world before the client is crashed
            this.server.saveEverything(true, true, true)
        }
        // The packet send is queued on the server thread, after the save above has run.
        this.server.execute { with(BCPlayerExt) { trySendCustomPacket(BCPackets.FORCE_CRASH.create()) } }
    }

    var Player.vars: PlayerVars
        get() = S11DataAttachments.PLAYER_VARIABLES.get(this)
        set(value) = S11DataAttachments.PLAYER_VARIABLES.set(this, value)

    fun Player.updateVars(block: PlayerVars.() -> Unit) = vars.also(block).syncTo(this)

    fun Player.syncVars() = vars.syncTo(this)
}
