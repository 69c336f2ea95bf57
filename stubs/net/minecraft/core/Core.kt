// Stand-in for Minecraft's core types: block positions, holders, registries and their lookups.
package net.minecraft.core

import com.google.gson.*
import kotlin.math.floor
import net.minecraft.resources.ResourceLocation
import net.minecraft.tags.TagKey

data class BlockPos(val x: Int, val y: Int, val z: Int) {
    fun offset(dx: Int, dy: Int, dz: Int) = BlockPos(x + dx, y + dy, z + dz)
    fun above() = offset(0, 1, 0)
    fun below() = offset(0, -1, 0)

    companion object { fun containing(x: Double, y: Double, z: Double) = BlockPos(floor(x).toInt(), floor(y).toInt(), floor(z).toInt()) }
}

interface Holder<T> {
    fun value(): T

    companion object { fun <T> direct(value: T): Holder<T> = Direct(value) }

    data class Direct<T>(val v: T) : Holder<T> { override fun value() = v }
}

interface HolderLookup { interface Provider }

interface RegistryAccess : HolderLookup.Provider

// A tag's members come from code and from data/<ns>/tags/<name>/<path>.json.
open class Registry<T>(val name: String) {
    private val byId = LinkedHashMap<ResourceLocation, T>()
    private val tags = HashMap<TagKey<T>, MutableSet<T>>()

    fun <V : T> register(id: ResourceLocation, value: V): V = value.also { byId[id] = it }
    /**
     * Unknown ids give null; Minecraft's entity type registry returns its default entry.
     */
    fun get(id: ResourceLocation) = byId[id]
    fun addToTag(tag: TagKey<T>, values: Collection<T>) { members(tag) += values }
    fun isIn(tag: TagKey<T>, value: T) = value in members(tag)

    private fun members(tag: TagKey<T>) = tags.getOrPut(tag) {
        val json = javaClass.classLoader.getResource("data/${tag.location.namespace}/tags/$name/${tag.location.path}.json")?.readText() ?: return@getOrPut HashSet()
        // Entries must be plain id strings and unknown ids are skipped; tag references and object
        // entries are not read.
        Gson().fromJson(json, JsonObject::class.java).getAsJsonArray("values").mapNotNullTo(HashSet()) { get(ResourceLocation.parse(it.asString)) }
    }
}
