// Stand-in for Minecraft's NBT compound tag.
package net.minecraft.nbt

object Tag {
    const val TAG_BYTE: Byte = 1
    const val TAG_INT: Byte = 3
    const val TAG_DOUBLE: Byte = 6
}

class CompoundTag {
    private val map = LinkedHashMap<String, Any>()

    private fun type(v: Any?): Int = when (v) { is Boolean -> 1; is Int -> 3; is Float -> 5; is Double -> 6; is String -> 8; is CompoundTag -> 10; else -> 0 }
    fun contains(key: String) = key in map
    fun contains(key: String, type: Int) = type(map[key]) == type
    fun getInt(key: String) = map[key] as? Int ?: 0
    fun putInt(key: String, v: Int) { map[key] = v }
    fun getBoolean(key: String) = map[key] as? Boolean ?: false
    fun putBoolean(key: String, v: Boolean) { map[key] = v }
    fun getDouble(key: String) = map[key] as? Double ?: 0.0
    fun putDouble(key: String, v: Double) { map[key] = v }
    fun getFloat(key: String) = map[key] as? Float ?: 0f
    fun putFloat(key: String, v: Float) { map[key] = v }
    fun getCompound(key: String) = map[key] as? CompoundTag ?: CompoundTag()
    fun put(key: String, v: CompoundTag) { map[key] = v }
    fun merge(other: CompoundTag) { map.putAll(other.copy().map) }
    fun copy(): CompoundTag = CompoundTag().also { c -> map.forEach { (k, v) -> c.map[k] = if (v is CompoundTag) v.copy() else v } }
    override fun toString() = map.toString()
}
