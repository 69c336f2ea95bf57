// Stand-in for Minecraft's entity types, their builder, the game's spawn with finalize-spawn, and spawn placements.
package net.minecraft.world.entity

import net.minecraft.core.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.util.RandomSource
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.entity.player.Player
import net.minecraft.world.entity.vehicle.*
import net.minecraft.world.level.*
import net.minecraft.world.level.levelgen.Heightmap
import net.neoforged.neoforge.common.NeoForge
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent

class EntityType<T : Entity>(
    private val factory: EntityFactory<T>, val category: MobCategory, val width: Float, val height: Float,
    val fireImmune: Boolean, val canSpawnFarFromPlayer: Boolean, val trackingRange: Int, val updateInterval: Int,
    val receivesVelocityUpdates: Boolean, val id: String,
) {
    fun create(level: Level): T? = factory.create(this, level)

    /** The game's spawn: creates it at the block, lets the finalize-spawn event and the mob finish it, adds it. */
    fun spawn(level: ServerLevel, pos: BlockPos, spawnType: MobSpawnType): T? {
        val entity = create(level) ?: return null
        entity.setPos(pos.x + 0.5, pos.y.toDouble(), pos.z + 0.5)
        if (entity is Mob) {
            val event = NeoForge.EVENT_BUS.post(FinalizeSpawnEvent(entity, level, DifficultyInstance(level.difficulty), spawnType, null))
            if (event.isCanceled) return null
            entity.finalizeSpawn(level, event.difficulty, spawnType, event.spawnData)
        }
        level.addFreshEntity(entity)
        return entity
    }

    override fun toString() = id

    fun interface EntityFactory<T : Entity> {
        fun create(type: EntityType<T>, level: Level): T?
    }

    class Builder<T : Entity>(private val factory: EntityFactory<T>, private val category: MobCategory) {
        private var width = 0.6f
        private var height = 1.8f
        private var fireImmune = false
        private var canSpawnFarFromPlayer = false
        private var trackingRange = 5
        private var updateInterval = 3
        private var receivesVelocityUpdates = true

        fun sized(width: Float, height: Float) = apply { this.width = width; this.height = height }
        fun fireImmune() = apply { fireImmune = true }
        fun canSpawnFarFromPlayer() = apply { canSpawnFarFromPlayer = true }
        fun clientTrackingRange(range: Int) = apply { trackingRange = range }
        fun updateInterval(ticks: Int) = apply { updateInterval = ticks }
        fun setShouldReceiveVelocityUpdates(value: Boolean) = apply { receivesVelocityUpdates = value }
        fun build(id: String) = EntityType(factory, category, width, height, fireImmune, canSpawnFarFromPlayer, trackingRange, updateInterval, receivesVelocityUpdates, id)

        companion object {
            @JvmStatic fun <T : Entity> of(factory: EntityFactory<T>, category: MobCategory) = Builder(factory, category)
        }
    }

    companion object {
        private fun <T : Entity> of(id: String, factory: EntityFactory<T>) = Builder.of(factory, MobCategory.MISC).build("minecraft:$id")
        private fun vanilla(id: String) = of<Entity>(id) { _, _ -> null }

        @JvmField val PLAYER = of<Player>("player") { _, _ -> null }
        @JvmField val BOAT: EntityType<Boat> = of("boat", ::Boat)
        @JvmField val CHEST_BOAT: EntityType<ChestBoat> = of("chest_boat", ::ChestBoat)
        @JvmField val AREA_EFFECT_CLOUD: EntityType<AreaEffectCloud> = of("area_effect_cloud", ::AreaEffectCloud)
        @JvmField val SKELETON_HORSE = vanilla("skeleton_horse")
        @JvmField val HORSE = vanilla("horse")
        @JvmField val ZOMBIE_HORSE = vanilla("zombie_horse")
        @JvmField val PUFFERFISH = vanilla("pufferfish")
        @JvmField val SILVERFISH = vanilla("silverfish")
        @JvmField val TROPICAL_FISH = vanilla("tropical_fish")
        @JvmField val GLOW_SQUID = vanilla("glow_squid")
        @JvmField val SQUID = vanilla("squid")
        @JvmField val PILLAGER = vanilla("pillager")
        @JvmField val ZOMBIE_VILLAGER = vanilla("zombie_villager")
        @JvmField val PIGLIN = vanilla("piglin")
        @JvmField val PIGLIN_BRUTE = vanilla("piglin_brute")
        @JvmField val WITHER = vanilla("wither")
        @JvmField val WITHER_SKELETON = vanilla("wither_skeleton")
        @JvmField val BAT = vanilla("bat")
        @JvmField val AXOLOTL = vanilla("axolotl")
        @JvmField val BEE = vanilla("bee")
        @JvmField val BLAZE = vanilla("blaze")
        @JvmField val GOAT = vanilla("goat")
        @JvmField val GUARDIAN = vanilla("guardian")
        @JvmField val HOGLIN = vanilla("hoglin")
        @JvmField val HUSK = vanilla("husk")
        @JvmField val ILLUSIONER = vanilla("illusioner")
        @JvmField val IRON_GOLEM = vanilla("iron_golem")
        @JvmField val VILLAGER = vanilla("villager")
        @JvmField val LLAMA = vanilla("llama")
        @JvmField val MAGMA_CUBE = vanilla("magma_cube")
        @JvmField val MOOSHROOM = vanilla("mooshroom")
        @JvmField val MULE = vanilla("mule")
        @JvmField val PANDA = vanilla("panda")
        @JvmField val PARROT = vanilla("parrot")
        @JvmField val PHANTOM = vanilla("phantom")
        @JvmField val POLAR_BEAR = vanilla("polar_bear")
        @JvmField val RABBIT = vanilla("rabbit")
        @JvmField val RAVAGER = vanilla("ravager")
        @JvmField val SALMON = vanilla("salmon")
        @JvmField val SHULKER = vanilla("shulker")
        @JvmField val SMALL_FIREBALL = vanilla("small_fireball")
        @JvmField val SNIFFER = vanilla("sniffer")
        @JvmField val SNOW_GOLEM = vanilla("snow_golem")
        @JvmField val STRAY = vanilla("stray")
        @JvmField val STRIDER = vanilla("strider")
        @JvmField val TADPOLE = vanilla("tadpole")
        @JvmField val TRADER_LLAMA = vanilla("trader_llama")
        @JvmField val TURTLE = vanilla("turtle")
        @JvmField val VINDICATOR = vanilla("vindicator")
        @JvmField val WANDERING_TRADER = vanilla("wandering_trader")
        @JvmField val WARDEN = vanilla("warden")
        @JvmField val WITCH = vanilla("witch")
        @JvmField val WOLF = vanilla("wolf")
        @JvmField val ENDERMAN = vanilla("enderman")
        @JvmField val ENDERMITE = vanilla("endermite")
        @JvmField val VEX = vanilla("vex")
        @JvmField val ARMADILLO = vanilla("armadillo")
    }
}

object SpawnPlacements {
    fun interface SpawnPredicate<T : Entity> {
        fun test(type: EntityType<T>, level: ServerLevelAccessor, spawnType: MobSpawnType, pos: BlockPos, random: RandomSource): Boolean
    }

    private val predicates = HashMap<EntityType<*>, SpawnPredicate<*>>()

    @JvmStatic fun <T : Entity> register(type: EntityType<T>, placement: SpawnPlacementType, heightmap: Heightmap.Types, predicate: SpawnPredicate<T>) {
        predicates[type] = predicate
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun <T : Entity> checkSpawnRules(type: EntityType<T>, level: ServerLevelAccessor, spawnType: MobSpawnType, pos: BlockPos, random: RandomSource) =
        (predicates[type] as SpawnPredicate<T>?)?.test(type, level, spawnType, pos, random) ?: true
}
