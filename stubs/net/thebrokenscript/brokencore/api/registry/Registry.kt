// Stand-in for the core library's registration DSL: registers entities, sounds, events, tags and lang eagerly.
package net.thebrokenscript.brokencore.api.registry

import net.minecraft.client.renderer.entity.*
import net.minecraft.core.Registry
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.locale.Language
import net.minecraft.network.chat.*
import net.minecraft.resources.ResourceLocation
import net.minecraft.sounds.SoundEvent
import net.minecraft.tags.TagKey
import net.minecraft.world.entity.*
import net.minecraft.world.entity.ai.attributes.*
import net.minecraft.world.level.Level
import net.neoforged.neoforge.client.event.ClientTickEvent
import net.neoforged.neoforge.common.NeoForge
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent
import net.neoforged.neoforge.event.tick.*
import net.thebrokenscript.brokencore.api.entity.*
import net.thebrokenscript.brokencore.api.event.*
import net.thebrokenscript.brokencore.api.ext.LevelExt
import net.thebrokenscript.brokencore.api.platform.CancelProxy
import net.thebrokenscript.brokencore.api.registry.objects.*

open class BrokenReg(val modId: String) {
    val data = Data()
    /** The sound definitions (files, volume, subtitle) by sound id. */
    val sounds = LinkedHashMap<ResourceLocation, SoundDsl>()

    fun loc(id: String): ResourceLocation = ResourceLocation.fromNamespaceAndPath(modId, id)

    fun <T : Mob> entity(id: String, factory: (EntityType<T>, Level) -> T, block: EntityDsl<T>.() -> Unit): RegistryEntry<EntityType<*>, EntityType<T>> {
        val d = EntityDsl<T>().apply(block)
        val loc = loc(id)
        val type = EntityType.Builder.of(EntityType.EntityFactory<T> { t, l -> factory(t, l) }, d.category).apply(d.props).build(loc.toString())
        BuiltInRegistries.ENTITY_TYPE.register(loc, type)
        d.attrs?.let { DefaultAttributes.put(type, it().build()) }
        d.rend?.let { r -> EntityRenderers.register(type, EntityRendererProvider<T> { r()(it) }) }
        d.spawns?.get()?.let { SpawnPlacements.register(type, it.placementType, it.heightmap, it.predicate()) }
        return RegistryEntry(loc, type)
    }

    fun sound(id: String, block: SoundDsl.() -> Unit): RegistryEntry<SoundEvent, SoundEvent> {
        val loc = loc(id)
        sounds[loc] = SoundDsl(id).apply(block)
        return RegistryEntry(loc, BuiltInRegistries.SOUND_EVENT.register(loc, SoundEvent.createVariableRangeEvent(loc)))
    }

    fun event(id: String, factory: () -> RandomEvent) { RandomEvents.factories[loc(id)] = factory }

    fun spawnConditions(id: String, factory: () -> SpawnConditions) = RegistryEntry<SpawnConditions, SpawnConditions>(loc(id), factory())

    fun <T> tag(registry: Registry<T>, id: String, block: TagDsl<T>.() -> Unit): TagKey<T> =
        TagKey<T>(registry.name, loc(id)).also { registry.addToTag(it, TagDsl<T>().apply(block).values) }

    class Data { val lang = Lang() }

    class Lang {
        fun set(key: String, value: String): MutableComponent {
            Language.getInstance().put(key, value)
            return Component.translatable(key)
        }
    }

    companion object {
        // The library's listeners, added once when the first registry object is made.
        init {
            val bus = NeoForge.EVENT_BUS
            bus.addListener(ServerTickEvent.Post::class.java) { RandomEvents.tick(it.server) }
            bus.addListener(LevelTickEvent.Post::class.java) { LevelExt.tick(it.level) }
            bus.addListener(FinalizeSpawnEvent::class.java) { e ->
                (e.entity as? FinalizedSpawn)?.onFinalizeSpawn(e.level, e.difficulty, e.spawnType, e.spawnData, CancelProxy(e))
            }
            bus.addListener(ClientTickEvent.Post::class.java) { ChaseRegistry.tick() }
        }
    }
}

class EntityDsl<T : Mob> {
    lateinit var category: MobCategory
    var spawns: RegistryEntry<SpawnConditions, SpawnConditions>? = null
    internal var rend: (() -> (EntityRendererProvider.Context) -> EntityRenderer<T>)? = null
    internal var props: EntityType.Builder<T>.() -> Unit = {}
    internal var attrs: (() -> AttributeSupplier.Builder)? = null

    fun setRenderer(factory: () -> (EntityRendererProvider.Context) -> EntityRenderer<T>) { rend = factory }
    fun props(block: EntityType.Builder<T>.() -> Unit) { props = block }
    fun attrs(base: () -> AttributeSupplier.Builder, block: AttributeSupplier.Builder.() -> Unit = {}) { attrs = { base().apply(block) } }
}

class SoundDsl(val id: String) {
    val files = mutableListOf<SoundFileDsl>()
    var subtitle: String? = null

    fun file(name: String, block: SoundFileDsl.() -> Unit = {}) { files += SoundFileDsl(name).apply(block) }
    fun noSubtitle() { subtitle = null }
    fun simple() = file(id)
}

class SoundFileDsl(val name: String) { var volume = 1f }

class TagDsl<T> {
    val values = mutableListOf<T>()
    operator fun plusAssign(add: Array<out T>) { values += add }
}
