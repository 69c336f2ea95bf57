/*
 * Saved data holding level-wide variables. save and load use the same four keys, so a tag from
 * save restores every field, and that one tag form serves both disk storage and the sync packet.
 */
package dev.zalrirex.spectrum11.network

import net.minecraft.core.HolderLookup
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.level.saveddata.SavedData

/**
 * Level-wide values kept with the level's saved data on the server; clients hold a copy filled by
 * MapVarsSyncPacket.
 */
class MapVariables : SavedData() {
    /**
     * Ticks of glitch left; onServerTick lowers it by one per server tick.
     */
    var moonGlitch = 0.0
    /**
     * The chance that each glyph draws as a box: 0 boxes none, and 1 boxes all, since the roll is
     * always below 1.
     */
    var boxesStrength = 0f
    var eventWeight = 0f
    var isIntegrityHere = false

    override fun save(tag: CompoundTag, registries: HolderLookup.Provider): CompoundTag = tag.apply {
        putDouble("moonGlitch", moonGlitch)
        putFloat("boxesStrength", boxesStrength)
        putFloat("eventWeight", eventWeight)
        putBoolean("isIntegrityHere", isIntegrityHere)
    }

    /**
     * Missing keys read as 0 or false, so an empty tag resets every field.
     */
    fun load(tag: CompoundTag) = apply {
        moonGlitch = tag.getDouble("moonGlitch")
        boxesStrength = tag.getFloat("boxesStrength")
        eventWeight = tag.getFloat("eventWeight")
        isIntegrityHere = tag.getBoolean("isIntegrityHere")
    }

    companion object {
        const val NAME = "spectrum_11_vars"
        /**
         * Builds empty variables for a new level and loads stored tags otherwise; null means no
         * data fixer converts older saves.
         */
        val FACTORY = Factory(::MapVariables, { tag, _ -> MapVariables().load(tag) }, null)
    }
}
