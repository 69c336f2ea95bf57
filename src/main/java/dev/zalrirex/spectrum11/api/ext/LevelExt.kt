package dev.zalrirex.spectrum11.api.ext

import dev.zalrirex.spectrum11.network.MapVariables
import dev.zalrirex.spectrum11.registry.S11Packets
import net.minecraft.nbt.CompoundTag
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.level.Level
import net.minecraft.world.level.LevelAccessor
import net.thebrokenscript.brokencore.api.ext.LevelExt.tryBroadcastPacket
import java.util.WeakHashMap

object LevelExt {
    private val clientVars = WeakHashMap<LevelAccessor, MapVariables>()

    /**
     * On the server these are the level's saved variables; on a client, the copy last synced to
     * it.
     */
    fun LevelAccessor.getVars(): MapVariables =
        if (this is ServerLevel) dataStorage.computeIfAbsent(MapVariables.FACTORY, MapVariables.NAME)
        else clientVars.getOrPut(this, ::MapVariables)

    /**
     * The block edits the variables; on the server they are then marked for saving and sent to
     * every player of the level.
     */
    fun LevelAccessor.updateVars(block: MapVariables.() -> Unit) {
        val vars = getVars().apply(block)
        if (this !is ServerLevel) return
        vars.setDirty()
        tryBroadcastPacket(varsSyncPacket())
    }

    /** The packet that puts this level's variables into a client's copy. */
    fun Level.varsSyncPacket() = S11Packets.MAP_VARS_SYNC.create(getVars().save(CompoundTag(), registryAccess()))

    val Level.vars: MapVariables
        get() = getVars()
}
