// Stand-in for Minecraft's level: block states, entities, rules, light, ray casts.
package net.minecraft.world.level

import kotlin.math.*
import net.minecraft.core.*
import net.minecraft.resources.*
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerLevel
import net.minecraft.sounds.*
import net.minecraft.util.RandomSource
import net.minecraft.world.Difficulty
import net.minecraft.world.entity.*
import net.minecraft.world.entity.ai.targeting.TargetingConditions
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.levelgen.Heightmap
import net.minecraft.world.phys.*

interface BlockGetter { fun getBlockState(pos: BlockPos): BlockState }

interface LevelAccessor : BlockGetter {
    val difficulty: Difficulty
    fun dayTime(): Long
    fun setBlock(pos: BlockPos, state: BlockState, flags: Int): Boolean
    fun getHeight(type: Heightmap.Types, x: Int, z: Int): Int
    fun canSeeSkyFromBelowWater(pos: BlockPos): Boolean
    fun getBrightness(layer: LightLayer, pos: BlockPos): Int
}

interface ServerLevelAccessor : LevelAccessor { val level: ServerLevel }

enum class LightLayer { BLOCK }

enum class GameType { SURVIVAL, CREATIVE, SPECTATOR }

class GameRules {
    private val values = HashMap<Key<BooleanValue>, BooleanValue>()
    fun getRule(key: Key<BooleanValue>) = values.getOrPut(key) { BooleanValue(key.default) }
    fun getBoolean(key: Key<BooleanValue>) = getRule(key).get()

    class Key<T>(id: String, val default: Boolean)

    class BooleanValue(private var value: Boolean) {
        fun get() = value
        fun set(v: Boolean, server: MinecraftServer?) { value = v }
    }

    companion object { val RULE_DOMOBSPAWNING = Key<BooleanValue>("doMobSpawning", true) }
}

class ClipContext(val from: Vec3, val to: Vec3, val block: Block, val fluid: Fluid, val entity: Entity?) {
    enum class Block(val stops: (BlockState) -> Boolean) { COLLIDER({ it.isSolid }), OUTLINE({ !it.isAir && !it.block.fluid }), VISUAL({ it.canOcclude() }) }
    enum class Fluid { NONE }
    fun stops(state: BlockState) = block.stops(state)
}

open class Level(val blocks: MutableMap<BlockPos, BlockState>, val entityList: MutableList<Entity>, val isClientSide: Boolean) : LevelAccessor {
    val random = RandomSource.create()
    override var difficulty = Difficulty.NORMAL
    var dayTicks = 0L
    val gameRules = GameRules()
    val minBuildHeight = -64
    val maxBuildHeight = 320
    private val registries = object : RegistryAccess {}

    override fun dayTime() = dayTicks
    fun registryAccess(): RegistryAccess = registries
    override fun getBlockState(pos: BlockPos) = blocks[pos] ?: Blocks.AIR.defaultBlockState()
    override fun setBlock(pos: BlockPos, state: BlockState, flags: Int): Boolean {
        // Flags are ignored and nothing updates, so this returns true even when nothing changes,
        // while Minecraft returns false there.
        if (state.isAir) blocks.remove(pos) else blocks[pos] = state
        return true
    }
    /**
     * Drops are ignored, and no loot or effects appear, while Minecraft drops the block's loot
     * when asked.
     */
    fun destroyBlock(pos: BlockPos, drop: Boolean) = !getBlockState(pos).isAir && setBlock(pos, Blocks.AIR.defaultBlockState(), 3)

    /**
     * This ignores the heightmap type and counts any non-air block, fluids included.
     */
    override fun getHeight(type: Heightmap.Types, x: Int, z: Int) =
        (maxBuildHeight - 1 downTo minBuildHeight).firstOrNull { !getBlockState(BlockPos(x, it, z)).isAir }?.plus(1) ?: minBuildHeight
    override fun canSeeSkyFromBelowWater(pos: BlockPos) =
        (pos.y + 1 until maxBuildHeight).all { getBlockState(BlockPos(pos.x, it, pos.z)).let { s -> s.isAir || s.block.fluid } }
    /**
     * Light here falls off by Manhattan distance from every emitter and passes through solid
     * blocks, unlike Minecraft's propagated light.
     */
    override fun getBrightness(layer: LightLayer, pos: BlockPos) =
        blocks.entries.maxOfOrNull { (p, s) -> s.block.lightEmission - abs(p.x - pos.x) - abs(p.y - pos.y) - abs(p.z - pos.z) }?.let { max(0, it) } ?: 0

    /**
     * This samples points a tenth of a block apart along the ray, so it can slip past corners that
     * Minecraft's voxel walk would hit.
     */
    fun clip(ctx: ClipContext): BlockHitResult {
        val d = ctx.to.subtract(ctx.from)
        val n = (d.length() * 10).toInt() + 1
        for (i in 0..n) {
            val p = ctx.from.add(d.scale(i / n.toDouble()))
            val b = BlockPos.containing(p.x, p.y, p.z)
            if (ctx.stops(getBlockState(b))) return BlockHitResult(p, HitResult.Type.BLOCK, b)
        }
        return BlockHitResult(ctx.to, HitResult.Type.MISS, BlockPos.containing(ctx.to.x, ctx.to.y, ctx.to.z))
    }

    fun getEntities() = entityList.toList()
    fun <T : Entity> getEntitiesOfClass(cls: Class<T>, box: AABB): List<T> = entityList.filter { cls.isInstance(it) && box.contains(it.position()) }.map(cls::cast)
    fun <T : LivingEntity> getNearestEntity(cls: Class<out T>, conditions: TargetingConditions, source: LivingEntity?, x: Double, y: Double, z: Double, box: AABB): T? =
        getEntitiesOfClass(cls, box).filter { conditions.test(source, it) }.minByOrNull { it.position().distanceTo(Vec3(x, y, z)) }
    open fun players(): List<Player> = entityList.filterIsInstance<Player>()
    /**
     * This plays nothing here.
     */
    open fun playSound(except: Player?, x: Double, y: Double, z: Double, sound: SoundEvent, source: SoundSource, volume: Float, pitch: Float) {}

    companion object { val OVERWORLD = ResourceKey<Level>("dimension", ResourceLocation.withDefaultNamespace("overworld")) }
}
