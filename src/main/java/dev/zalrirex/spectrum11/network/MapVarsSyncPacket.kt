package dev.zalrirex.spectrum11.network

import dev.zalrirex.spectrum11.api.ext.LevelExt.getVars
import net.minecraft.client.Minecraft
import net.minecraft.nbt.CompoundTag
import net.thebrokenscript.brokencore.api.network.S2CPacket

/** Puts the server's level variables into the client level's copy. */
class MapVarsSyncPacket : S2CPacket<CompoundTag>() {
    override fun handle(data: CompoundTag) {
        Minecraft.getInstance().level?.getVars()?.load(data)
    }
}
