package dev.zalrirex.spectrum11.network

import dev.zalrirex.spectrum11.api.ext.PlayerExt.vars
import net.minecraft.client.Minecraft
import net.minecraft.nbt.CompoundTag
import net.thebrokenscript.brokencore.api.network.S2CPacket

/** Puts the server's values of this player into the local player's copy. */
class PlayerVarsSyncPacket : S2CPacket<CompoundTag>() {
    override fun handle(data: CompoundTag) {
        Minecraft.getInstance().player?.vars?.load(data)
    }
}
