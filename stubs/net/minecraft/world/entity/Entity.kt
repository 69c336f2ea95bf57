// Stand-in for Minecraft's entities and entity types: moves, looks, data, damage, spawns.
package net.minecraft.world.entity

import java.util.UUID
import kotlin.math.*
import kotlin.reflect.KProperty
import net.minecraft.commands.arguments.EntityAnchorArgument
import net.minecraft.core.*
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.syncher.*
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerLevel
import net.minecraft.sounds.*
import net.minecraft.util.RandomSource
import net.minecraft.world.*
import net.minecraft.world.damagesource.*
import net.minecraft.world.effect.*
import net.minecraft.world.entity.ai.attributes.*
import net.minecraft.world.entity.ai.goal.*
import net.minecraft.world.entity.ai.navigation.*
import net.minecraft.world.entity.ai.sensing.*
import net.minecraft.world.entity.player.*
import net.minecraft.world.entity.vehicle.*
import net.minecraft.world.item.*
import net.minecraft.world.level.*
import net.minecraft.world.level.block.state.*
import net.minecraft.world.level.levelgen.*
import net.minecraft.world.phys.*
import net.neoforged.neoforge.common.NeoForge
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent

open class Entity(val type: EntityType<*>, private var level: Level) : SyncedDataHolder {
    var tickCount = 0; @JvmField var xo = 0.0; @JvmField var zo = 0.0; var yRot = 0f; var xRot = 0f
    var horizontalCollision = false; var verticalCollision = false; var onGround = false
    var uuid: UUID = UUID.randomUUID()
    var x = 0.0; private set
    var y = 0.0; private set
    var z = 0.0; private set
    var isRemoved = false; private set
    protected val random = RandomSource.create()
    val persistentData = CompoundTag()
    protected val entityData = SynchedEntityData.Builder(this).also { defineSynchedData(it) }.build()

    fun level() = level
    fun setLevel(level: Level) { this.level = level }
    fun position() = Vec3(x, y, z)
    fun blockPosition() = BlockPos.containing(x, y, z)
    fun setPos(x: Double, y: Double, z: Double) { this.x = x; this.y = y; this.z = z }
    fun setPos(v: Vec3) = setPos(v.x, v.y, v.z)
    open fun teleportTo(x: Double, y: Double, z: Double) = setPos(x, y, z)
    val eyeHeight get() = type.height * 0.85f
    val eyeY get() = y + eyeHeight
    val eyePosition get() = Vec3(x, eyeY, z)
    fun getEyePosition(partialTick: Float) = eyePosition
    fun getViewVector(partialTick: Float): Vec3 {
        val p = Math.toRadians(xRot.toDouble()); val w = Math.toRadians(-yRot.toDouble())
        return Vec3(sin(w) * cos(p), -sin(p), cos(w) * cos(p))
    }
    val lookAngle get() = getViewVector(1f)
    val boundingBox get() = (type.width / 2.0).let { AABB(x - it, y, z - it, x + it, y + type.height, z + it) }
    fun lookAt(anchor: EntityAnchorArgument.Anchor, target: Vec3) {
        val d = target.subtract(anchor.apply(this))
        yRot = (Math.toDegrees(atan2(d.z, d.x)) - 90).toFloat()
        xRot = -Math.toDegrees(atan2(d.y, sqrt(d.x * d.x + d.z * d.z))).toFloat()
    }
    fun distanceTo(e: Entity) = position().distanceTo(e.position()).toFloat()
    open val isAlive get() = !isRemoved
    /**
     * This always uses the hostile source, while Minecraft uses the entity's own sound source.
     */
    fun playSound(sound: SoundEvent) = level.playSound(null, x, y, z, sound, SoundSource.HOSTILE, 1f, 1f)
    open fun discard() { isRemoved = true; level.entityList.remove(this) }
    /**
     * This does nothing here, while Minecraft recomputes size and bounding box.
     */
    fun refreshDimensions() {}
    open fun tick() = baseTick()
    /**
     * This is empty here, while Minecraft's base tick handles fire, fluids and portals.
     */
    open fun baseTick() {}
    /**
     * This always plays stone steps, while Minecraft plays the sound of the block stepped on.
     */
    protected open fun playStepSound(pos: BlockPos, state: BlockState) = playSound(SoundEvent(ResourceLocation.withDefaultNamespace("block.stone.step")))
    protected open fun playMuffledStepSound(state: BlockState, pos: BlockPos) = playStepSound(pos, state)
    open fun hurt(source: DamageSource, amount: Float) = false
    open fun awardKillScore(killed: Entity, scoreValue: Int, source: DamageSource) {}
    protected open fun defineSynchedData(builder: SynchedEntityData.Builder) {}
    protected open fun readAdditionalSaveData(compound: CompoundTag) {}
    protected open fun addAdditionalSaveData(compound: CompoundTag) {}
    /**
     * This writes only X, Y, Z and NeoForgeData as separate keys, while Minecraft stores a Pos
     * list plus motion, rotation, UUID and more.
     */
    fun saveWithoutId(tag: CompoundTag) = tag.apply {
        putDouble("X", x); putDouble("Y", y); putDouble("Z", z); put("NeoForgeData", persistentData.copy())
        addAdditionalSaveData(this)
    }
    fun load(tag: CompoundTag) {
        setPos(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"))
        persistentData.merge(tag.getCompound("NeoForgeData"))
        readAdditionalSaveData(tag)
    }
}

open class LivingEntity(type: EntityType<out LivingEntity>, level: Level) : Entity(type, level) {
    private val attributes = DefaultAttributes.getSupplier(type)
    var health = getAttributeValue(Attributes.MAX_HEALTH).toFloat()
    var speed = 0f
    var lastHurtByMob: LivingEntity? = null
    private val effects = HashMap<Holder<MobEffect>, MobEffectInstance>()
    private val hands = HashMap<InteractionHand, ItemStack>()
    var useItem = ItemStack.EMPTY; private set

    fun getAttributeValue(attribute: Holder<Attribute>) = attributes?.getValue(attribute) ?: attribute.value().defaultValue
    val isDeadOrDying get() = health <= 0
    override val isAlive get() = super.isAlive && !isDeadOrDying
    fun addEffect(effect: MobEffectInstance) { effects[effect.effect] = effect }
    fun getEffect(effect: Holder<MobEffect>) = effects[effect]
    fun hasEffect(effect: Holder<MobEffect>) = effect in effects
    fun getItemInHand(hand: InteractionHand) = hands[hand] ?: ItemStack.EMPTY
    fun setItemInHand(hand: InteractionHand, stack: ItemStack) { hands[hand] = stack }
    open fun startUsingItem(hand: InteractionHand) { useItem = getItemInHand(hand) }
    /**
     * This is fixed at six, while Minecraft shortens it with haste and lengthens it with mining
     * fatigue.
     */
    open fun getCurrentSwingDuration() = 6
    /**
     * There is no 128-block distance cap here, unlike Minecraft.
     */
    open fun hasLineOfSight(entity: Entity) = entity.level() === level() &&
        level().clip(ClipContext(eyePosition, entity.eyePosition, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).type == HitResult.Type.MISS

    /**
     * There are no invulnerability ticks, armor or events here, so every hit on a living entity
     * lands in full.
     */
    override fun hurt(source: DamageSource, amount: Float): Boolean {
        if (isDeadOrDying) return false
        (source.entity as? LivingEntity)?.let { lastHurtByMob = it }
        health -= amount
        if (isDeadOrDying) die(source)
        return true
    }
    /**
     * This removes non-players at once, while Minecraft waits out a death animation and drops
     * loot.
     */
    open fun die(source: DamageSource) {
        source.entity?.awardKillScore(this, 0, source)
        if (this !is Player) discard()
    }
    override fun tick() { super.tick(); aiStep() }
    open fun aiStep() { serverAiStep(); fall() }
    protected open fun serverAiStep() {}

    private var walked = 0.0

    // Falls half a block a tick onto a solid block; a step sounds for each block walked on the ground.
    private fun fall() {
        val b = BlockPos.containing(x, y - 0.5, z)
        onGround = level().getBlockState(b).isSolid
        verticalCollision = onGround
        if (onGround) setPos(x, maxOf(y, b.y + 1.0), z) else setPos(x, y - 0.5, z)
        if (onGround && walked.toInt() < (walked + Math.hypot(x - xo, z - zo)).also { walked = it }.toInt()) playStepSound(b, level().getBlockState(b))
        // This discards the entity below the floor, while Minecraft hurts living entities there
        // instead.
        if (y < level().minBuildHeight - 64) discard()
    }
}

open class Mob(type: EntityType<out Mob>, level: Level) : LivingEntity(type, level) {
    protected var xpReward = 5
    var isNoAi = false
    var target: LivingEntity? = null
    private var persistent = false
    protected val goalSelector = GoalSelector()
    protected val targetSelector = GoalSelector()
    val navigation = PathNavigation(this)
    val sensing = Sensing(this)

    init { registerGoals() }

    protected open fun registerGoals() {}
    open fun getMaxHeadXRot() = 40
    open fun getMaxHeadYRot() = 75
    fun setPersistenceRequired() { persistent = true }
    open fun removeWhenFarAway(distanceToClosestPlayer: Double) = true
    /**
     * Only the hard 128-block cutoff applies here, with no random despawn between 32 and 128
     * blocks and no peaceful removal.
     */
    open fun checkDespawn() {
        val d = level().players().minOfOrNull { it.distanceTo(this).toDouble() } ?: return
        if (!persistent && d > 128 && removeWhenFarAway(d)) discard()
    }
    override fun aiStep() { if (!isNoAi) super.aiStep() }
    override fun serverAiStep() { targetSelector.tick(); goalSelector.tick(); navigation.tick() }
    open fun doHurtTarget(target: Entity): Boolean {
        val hit = target.hurt(DamageSource(DamageTypes.MOB_ATTACK, this), getAttributeValue(Attributes.ATTACK_DAMAGE).toFloat())
        // Knockback here moves the target by the attribute value in blocks at once, with no
        // velocity, enchantments or sprint bonus.
        if (hit) target.setPos(target.position().add(target.position().subtract(position()).multiply(1.0, 0.0, 1.0).normalize().scale(getAttributeValue(Attributes.ATTACK_KNOCKBACK))))
        return hit
    }

    companion object {
        fun createMobAttributes() = AttributeSupplier.Builder()
            .add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED).add(Attributes.FOLLOW_RANGE, 16.0).add(Attributes.ATTACK_KNOCKBACK)
    }
}

open class PathfinderMob(type: EntityType<out PathfinderMob>, level: Level) : Mob(type, level)

class AreaEffectCloud(type: EntityType<out AreaEffectCloud>, level: Level) : Entity(type, level)

interface SpawnGroupData

enum class MobCategory { MONSTER, MISC }

enum class MobSpawnType { NATURAL, SPAWNER, MOB_SUMMONED, COMMAND }

interface SpawnPlacementType

object SpawnPlacementTypes { val ON_GROUND = object : SpawnPlacementType {} }

class EntityType<T : Entity>(
    private val factory: EntityFactory<T>, val category: MobCategory, val width: Float, val height: Float, val fireImmune: Boolean,
    val canSpawnFarFromPlayer: Boolean, val trackingRange: Int, val updateInterval: Int, val receivesVelocityUpdates: Boolean, val id: String,
) {
    fun create(level: Level) = factory.create(this, level)

    /**
     * Only the spawn event runs here, while Minecraft also calls the mob's finalizeSpawn and gives
     * it a random yaw.
     */
    fun spawn(level: ServerLevel, pos: BlockPos, spawnType: MobSpawnType): T? {
        val e = create(level) ?: return null
        e.setPos(pos.x + 0.5, pos.y.toDouble(), pos.z + 0.5)
        if (e is Mob) {
            val ev = NeoForge.EVENT_BUS.post(FinalizeSpawnEvent(e, level, DifficultyInstance(level.difficulty), spawnType, null))
            if (ev.isCanceled) return null
        }
        level.addFreshEntity(e)
        return e
    }

    fun interface EntityFactory<T : Entity> { fun create(type: EntityType<T>, level: Level): T? }

    class Builder<T : Entity>(private val factory: EntityFactory<T>, private val category: MobCategory) {
        private var w = 0.6f; private var h = 1.8f; private var fire = false; private var far = false
        private var range = 5; private var interval = 3; private var velocity = true

        fun sized(width: Float, height: Float) = apply { w = width; h = height }
        fun fireImmune() = apply { fire = true }
        fun canSpawnFarFromPlayer() = apply { far = true }
        fun clientTrackingRange(range: Int) = apply { this.range = range }
        fun updateInterval(ticks: Int) = apply { interval = ticks }
        fun setShouldReceiveVelocityUpdates(value: Boolean) = apply { velocity = value }
        fun build(id: String) = EntityType(factory, category, w, h, fire, far, range, interval, velocity, id)

        companion object { fun <T : Entity> of(factory: EntityFactory<T>, category: MobCategory) = Builder(factory, category) }
    }

    companion object {
        private fun <T : Entity> of(id: String, f: EntityFactory<T>) = Builder(f, MobCategory.MISC).build("minecraft:$id")
        // A vanilla type named after its constant, not creatable here.
        private object V { operator fun provideDelegate(o: Any, p: KProperty<*>) = of<Entity>(p.name.lowercase()) { _, _ -> null } }
        private operator fun EntityType<Entity>.getValue(o: Any, p: KProperty<*>) = this

        val PLAYER = of<Player>("player") { _, _ -> null }
        val BOAT: EntityType<Boat> = of("boat", ::Boat)
        /**
         * Types made through V create nothing, so create and spawn give null, unlike Minecraft,
         * where these mobs spawn.
         */
        val SKELETON_HORSE by V; val HORSE by V; val ZOMBIE_HORSE by V; val PUFFERFISH by V; val SILVERFISH by V
        val TROPICAL_FISH by V; val GLOW_SQUID by V; val SQUID by V; val PILLAGER by V; val ZOMBIE_VILLAGER by V
        val PIGLIN by V; val PIGLIN_BRUTE by V; val WITHER by V; val WITHER_SKELETON by V; val BAT by V; val AXOLOTL by V
        val BEE by V; val BLAZE by V; val GOAT by V; val GUARDIAN by V; val HOGLIN by V; val HUSK by V; val ILLUSIONER by V
        val IRON_GOLEM by V; val VILLAGER by V; val LLAMA by V; val MAGMA_CUBE by V; val MOOSHROOM by V; val MULE by V
        val PANDA by V; val PARROT by V; val PHANTOM by V; val POLAR_BEAR by V; val RABBIT by V; val RAVAGER by V
        val SALMON by V; val SHULKER by V; val SMALL_FIREBALL by V; val SNIFFER by V; val SNOW_GOLEM by V; val STRAY by V
        val STRIDER by V; val TADPOLE by V; val TRADER_LLAMA by V; val TURTLE by V; val VINDICATOR by V
        val WANDERING_TRADER by V; val WARDEN by V; val WITCH by V; val WOLF by V; val ENDERMAN by V; val ENDERMITE by V
        val VEX by V; val ARMADILLO by V
    }
}

object SpawnPlacements {
    fun interface SpawnPredicate<T : Entity> {
        fun test(type: EntityType<T>, level: ServerLevelAccessor, spawnType: MobSpawnType, pos: BlockPos, random: RandomSource): Boolean
    }

    private val predicates = HashMap<EntityType<*>, SpawnPredicate<*>>()

    /**
     * Placement and heightmap are ignored, and a repeat registration silently replaces the old
     * one, while Minecraft throws on duplicates.
     */
    fun <T : Entity> register(type: EntityType<T>, placement: SpawnPlacementType, heightmap: Heightmap.Types, predicate: SpawnPredicate<T>) { predicates[type] = predicate }
    @Suppress("UNCHECKED_CAST")
    fun <T : Entity> checkSpawnRules(type: EntityType<T>, level: ServerLevelAccessor, spawnType: MobSpawnType, pos: BlockPos, random: RandomSource) =
        (predicates[type] as SpawnPredicate<T>?)?.test(type, level, spawnType, pos, random) ?: true
}
