// Stand-in for Minecraft's saved data: level state saved when dirty.
package net.minecraft.world.level.saveddata

import net.minecraft.nbt.CompoundTag

abstract class SavedData {
    var isDirty = false

    fun setDirty() { isDirty = true }
    abstract fun save(tag: CompoundTag): CompoundTag

    class Factory<T : SavedData>(val constructor: () -> T, val deserializer: (CompoundTag) -> T)
}
