package dev.zalrirex.spectrum11.network

import dev.zalrirex.spectrum11.registry.S11Packets
import net.minecraft.nbt.CompoundTag
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.player.Player
import net.thebrokenscript.brokencore.api.ext.PlayerExt.trySendCustomPacket

/**
 * Per-player values kept in the player_vars attachment; the client's copy is filled by
 * PlayerVarsSyncPacket.
 */
class PlayerVars {
    var preventClear = false

    fun save() = CompoundTag().apply { putBoolean("preventClear", preventClear) }

    fun load(tag: CompoundTag) {
        preventClear = tag.getBoolean("preventClear")
    }

    /** Only a server player has a client to send to. */
    fun syncTo(player: Player) {
        if (player is ServerPlayer) player.trySendCustomPacket(S11Packets.PLAYER_VARS_SYNC.create(save()))
    }
}
