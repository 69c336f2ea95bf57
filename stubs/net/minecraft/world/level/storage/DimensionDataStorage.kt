// Stand-in for Minecraft's saved-data storage: tags by name, in memory.
package net.minecraft.world.level.storage

import net.minecraft.core.HolderLookup
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.level.saveddata.SavedData

class DimensionDataStorage(val saved: MutableMap<String, CompoundTag>, private val registries: HolderLookup.Provider) {
    private val loaded = HashMap<String, SavedData>()

    @Suppress("UNCHECKED_CAST")
    fun <T : SavedData> computeIfAbsent(factory: SavedData.Factory<T>, name: String) = loaded.getOrPut(name) { saved[name]?.let { factory.deserializer.apply(it, registries) } ?: factory.constructor.get() } as T
    /**
     * Dirty entries go to the map; Minecraft writes them to files.
     */
    fun save() = loaded.forEach { (name, data) ->
        if (data.isDirty) saved[name] = data.save(CompoundTag(), registries)
        data.isDirty = false
    }
}
