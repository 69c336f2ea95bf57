// Stand-in for the core library's registration DSL (eager).
package net.thebrokenscript.brokencore.api.registry

import net.minecraft.client.renderer.entity.*
import net.minecraft.core.Registry
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.locale.Language
import net.minecraft.network.chat.Component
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

    fun loc(id: String) = ResourceLocation.fromNamespaceAndPath(modId, id)

    fun <T : Mob> entity(id: String, factory: (EntityType<T>, Level) -> T, block: EntityDsl<T>.() -> Unit) =
        RegistryEntry<EntityType<*>, EntityType<T>>(EntityDsl<T>().apply(block).register(loc(id), factory))

    fun sound(id: String, block: SoundDsl.() -> Unit) = loc(id).let {
        SoundDsl(id).block()
        RegistryEntry<SoundEvent, SoundEvent>(BuiltInRegistries.SOUND_EVENT.register(it, SoundEvent.createVariableRangeEvent(it)))
    }

    fun event(id: String, factory: () -> RandomEvent) { RandomEvents.factories[loc(id)] = factory }

    fun spawnConditions(id: String, factory: () -> SpawnConditions) = RegistryEntry<SpawnConditions, SpawnConditions>(factory())

    fun <T> tag(registry: Registry<T>, id: String, block: TagDsl<T>.() -> Unit) =
        TagKey<T>(registry.name, loc(id)).also { registry.addToTag(it, TagDsl<T>().apply(block)) }

    class Data { val lang = Lang() }

    class Lang { fun set(key: String, value: String) = Component.translatable(key).also { Language.getInstance().put(key, value) } }

    companion object {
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
    private var p: EntityType.Builder<T>.() -> Unit = {}
    private val then = mutableListOf<(EntityType<T>) -> Unit>()

    fun setRenderer(factory: () -> (EntityRendererProvider.Context) -> EntityRenderer<T>) { then += { t -> EntityRenderers.register(t) { factory()(it) } } }
    fun props(block: EntityType.Builder<T>.() -> Unit) { p = block }
    fun attrs(base: () -> AttributeSupplier.Builder, block: AttributeSupplier.Builder.() -> Unit = {}) { then += { DefaultAttributes.put(it, base().apply(block).build()) } }

    internal fun register(loc: ResourceLocation, factory: (EntityType<T>, Level) -> T) =
        BuiltInRegistries.ENTITY_TYPE.register(loc, EntityType.Builder.of(factory, category).apply(p).build("$loc")).also { t ->
            then.forEach { it(t) }
            spawns?.get()?.let { SpawnPlacements.register(t, it.placementType, it.heightmap, it.predicate()) }
        }
}

class SoundDsl(val id: String) {
    val files = mutableListOf<SoundFileDsl>()
    var subtitle: String? = null
    fun file(name: String, block: SoundFileDsl.() -> Unit = {}) { files += SoundFileDsl(name).apply(block) }
    fun noSubtitle() { subtitle = null }
    fun simple() = file(id)
}

class SoundFileDsl(val name: String) { var volume = 1f }

class TagDsl<T> : ArrayList<T>()
