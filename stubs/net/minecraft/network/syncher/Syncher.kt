// Stand-in for Minecraft's synced entity data.
package net.minecraft.network.syncher

interface SyncedDataHolder

class EntityDataSerializer<T>

object EntityDataSerializers { val BOOLEAN = EntityDataSerializer<Boolean>() }

class EntityDataAccessor<T>(val id: Int, serializer: EntityDataSerializer<T>)

class SynchedEntityData(private val values: MutableMap<Int, Any?>) {
    @Suppress("UNCHECKED_CAST")
    fun <T> get(accessor: EntityDataAccessor<T>) = values[accessor.id] as T
    fun <T> set(accessor: EntityDataAccessor<T>, value: T) { values[accessor.id] = value }

    class Builder(val holder: SyncedDataHolder) {
        private val values = HashMap<Int, Any?>()
        fun <T> define(accessor: EntityDataAccessor<T>, value: T) = apply { values[accessor.id] = value }
        fun build() = SynchedEntityData(values)
    }

    companion object {
        private var nextId = 0
        /**
         * One counter serves every class; Minecraft numbers ids per class, going on from the
         * parent's.
         */
        fun <T> defineId(holder: Class<out SyncedDataHolder>, serializer: EntityDataSerializer<T>) = EntityDataAccessor(nextId++, serializer)
    }
}
