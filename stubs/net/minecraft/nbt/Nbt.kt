// Stand-in for Minecraft's NBT compound tag.
package net.minecraft.nbt

object Tag { const val TAG_BYTE: Byte = 1 }

class CompoundTag {
    private val map = LinkedHashMap<String, Any>()

    private fun type(v: Any?) = when (v) { is Boolean -> 1; is Int -> 3; is Float -> 5; is Double -> 6; is String -> 8; is CompoundTag -> 10; else -> 0 }
    /**
     * A value of another type gives the default; Minecraft's numeric getters convert.
     */
    private inline fun <reified V> get(key: String, d: V) = map[key] as? V ?: d
    fun contains(key: String, type: Int) = type(map[key]) == type
    fun getInt(key: String) = get(key, 0)
    fun putInt(key: String, v: Int) { map[key] = v }
    fun getBoolean(key: String) = get(key, false)
    fun putBoolean(key: String, v: Boolean) { map[key] = v }
    fun getDouble(key: String) = get(key, 0.0)
    fun putDouble(key: String, v: Double) { map[key] = v }
    fun getFloat(key: String) = get(key, 0f)
    fun putFloat(key: String, v: Float) { map[key] = v }
    fun getCompound(key: String) = get(key, CompoundTag())
    fun put(key: String, v: CompoundTag) { map[key] = v }
    /**
     * Nested compounds are replaced whole; Minecraft merges them key by key.
     */
    fun merge(other: CompoundTag) { map.putAll(other.copy().map) }
    fun copy(): CompoundTag = CompoundTag().also { c -> map.forEach { (k, v) -> c.map[k] = if (v is CompoundTag) v.copy() else v } }
}
