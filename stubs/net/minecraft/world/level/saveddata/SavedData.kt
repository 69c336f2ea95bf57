// Stand-in for Minecraft's saved data: level state saved when dirty.
package net.minecraft.world.level.saveddata

import java.util.function.*
import net.minecraft.core.HolderLookup
import net.minecraft.nbt.CompoundTag
import net.minecraft.util.datafix.DataFixTypes

abstract class SavedData {
    var isDirty = false

    fun setDirty() { isDirty = true }
    abstract fun save(tag: CompoundTag, registries: HolderLookup.Provider): CompoundTag

    /**
     * type is ignored; Minecraft data-fixes old tags with it.
     */
    class Factory<T : SavedData>(val constructor: Supplier<T>, val deserializer: BiFunction<CompoundTag, HolderLookup.Provider, T>, type: DataFixTypes?)
}
