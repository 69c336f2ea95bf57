// Stand-in for Minecraft's entities: position, look, synced and persistent data, ticking, damage and death.
package net.minecraft.world.entity

import java.util.UUID
import kotlin.math.*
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
import net.minecraft.world.entity.ai.goal.GoalSelector
import net.minecraft.world.entity.ai.navigation.PathNavigation
import net.minecraft.world.entity.ai.sensing.Sensing
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.*
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.*

open class Entity(val type: EntityType<*>, private var level: Level) : SyncedDataHolder {
    @JvmField var tickCount = 0
    @JvmField var xo = 0.0
    @JvmField var yo = 0.0
    @JvmField var zo = 0.0
    @JvmField var yRot = 0f
    @JvmField var xRot = 0f
    @JvmField var horizontalCollision = false
    @JvmField var verticalCollision = false
    @JvmField var onGround = false
    var uuid: UUID = UUID.randomUUID()
    var x = 0.0; private set
    var y = 0.0; private set
    var z = 0.0; private set
    var isRemoved = false; private set
    protected val random = RandomSource.create()
    val persistentData = CompoundTag()
    protected val entityData: SynchedEntityData = SynchedEntityData.Builder(this).also { defineSynchedData(it) }.build()

    fun level() = level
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
        val pitch = Math.toRadians(xRot.toDouble()); val yaw = Math.toRadians(-yRot.toDouble())
        return Vec3(sin(yaw) * cos(pitch), -sin(pitch), cos(yaw) * cos(pitch))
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
    open fun getServer() = (level as? ServerLevel)?.server
    fun setLevel(level: Level) { this.level = level }

    fun playSound(sound: SoundEvent) = level.playSound(null, x, y, z, sound, SoundSource.HOSTILE, 1f, 1f)
    open fun discard() { isRemoved = true; level.entityList.remove(this) }
    fun refreshDimensions() {}
    open fun tick() = baseTick()
    protected open fun playStepSound(pos: BlockPos, state: BlockState) = playSound(SoundEvent(ResourceLocation.withDefaultNamespace("block.stone.step")))
    protected open fun playMuffledStepSound(state: BlockState, pos: BlockPos) = playStepSound(pos, state)
    open fun baseTick() {}
    open fun hurt(source: DamageSource, amount: Float) = false
    open fun awardKillScore(killed: Entity, scoreValue: Int, source: DamageSource) {}

    protected open fun defineSynchedData(builder: SynchedEntityData.Builder) {}
    protected open fun readAdditionalSaveData(compound: CompoundTag) {}
    protected open fun addAdditionalSaveData(compound: CompoundTag) {}
    fun saveWithoutId(tag: CompoundTag) = tag.apply {
        putDouble("X", x); putDouble("Y", y); putDouble("Z", z); put("NeoForgeData", persistentData.copy())
        addAdditionalSaveData(this)
    }
    fun load(tag: CompoundTag) {
        setPos(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"))
        tag.getCompound("NeoForgeData").let { persistentData.merge(it) }
        readAdditionalSaveData(tag)
    }
}

open class LivingEntity(type: EntityType<out LivingEntity>, level: Level) : Entity(type, level) {
    private val attributes = DefaultAttributes.getSupplier(type)
    var health = getAttributeValue(Attributes.MAX_HEALTH).toFloat()
    var speed = 0f
    @JvmField var lastHurtByMob: LivingEntity? = null
    private val effects = HashMap<Holder<MobEffect>, MobEffectInstance>()
    private val hands = HashMap<InteractionHand, ItemStack>()
    var useItem: ItemStack = ItemStack.EMPTY; private set

    fun getAttributeValue(attribute: Holder<Attribute>) = attributes?.getValue(attribute) ?: attribute.value().defaultValue
    val isDeadOrDying get() = health <= 0
    override val isAlive get() = super.isAlive && !isDeadOrDying
    fun addEffect(effect: MobEffectInstance) { effects[effect.effect] = effect }
    fun getEffect(effect: Holder<MobEffect>) = effects[effect]
    fun hasEffect(effect: Holder<MobEffect>) = effect in effects
    fun getItemInHand(hand: InteractionHand) = hands[hand] ?: ItemStack.EMPTY
    fun setItemInHand(hand: InteractionHand, stack: ItemStack) { hands[hand] = stack }
    open fun startUsingItem(hand: InteractionHand) { useItem = getItemInHand(hand) }
    open fun getCurrentSwingDuration() = 6

    open fun hasLineOfSight(entity: Entity) = entity.level() === level() &&
        level().clip(ClipContext(eyePosition, entity.eyePosition, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).type == HitResult.Type.MISS

    override fun hurt(source: DamageSource, amount: Float): Boolean {
        if (isDeadOrDying) return false
        (source.entity as? LivingEntity)?.let { lastHurtByMob = it }
        health -= amount
        if (isDeadOrDying) die(source)
        return true
    }
    open fun die(source: DamageSource) {
        source.entity?.awardKillScore(this, 0, source)
        if (this !is Player) discard()
    }

    override fun tick() { super.tick(); aiStep() }
    open fun aiStep() { serverAiStep(); fall() }
    protected open fun serverAiStep() {}

    /** Falls half a block a tick onto the first solid block; fluids and plants do not hold it up. */
    private fun fall() {
        val below = net.minecraft.core.BlockPos.containing(x, y - 0.5, z)
        onGround = level().getBlockState(below).isSolid
        verticalCollision = onGround
        if (onGround) setPos(x, maxOf(y, below.y + 1.0), z) else setPos(x, y - 0.5, z)
        // A step sounds each tick it walks on the ground.
        if (onGround && (x != xo || z != zo)) playStepSound(below, level().getBlockState(below))
        if (y < level().minBuildHeight - 64) discard()
    }
}

open class Mob(type: EntityType<out Mob>, level: Level) : LivingEntity(type, level) {
    @JvmField protected var xpReward = 5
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

    /** Removed when the closest player is over 128 blocks away, unless persistent. */
    open fun checkDespawn() {
        val d = level().players().minOfOrNull { it.distanceTo(this).toDouble() } ?: return
        if (!persistent && d > 128 && removeWhenFarAway(d)) discard()
    }

    open fun finalizeSpawn(level: ServerLevelAccessor, difficulty: DifficultyInstance, spawnType: MobSpawnType, spawnData: SpawnGroupData?) = spawnData

    override fun aiStep() { if (!isNoAi) super.aiStep() }
    override fun serverAiStep() {
        targetSelector.tick()
        goalSelector.tick()
        navigation.tick()
    }

    /** Hurts the target by the attack damage and pushes it away by the attack knockback. */
    open fun doHurtTarget(target: Entity): Boolean {
        val hit = target.hurt(DamageSource(DamageTypes.MOB_ATTACK, this), getAttributeValue(Attributes.ATTACK_DAMAGE).toFloat())
        val push = target.position().subtract(position()).multiply(1.0, 0.0, 1.0).normalize().scale(getAttributeValue(Attributes.ATTACK_KNOCKBACK))
        if (hit) target.setPos(target.position().add(push))
        return hit
    }

    companion object {
        @JvmStatic fun createMobAttributes(): AttributeSupplier.Builder = AttributeSupplier.Builder()
            .add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED).add(Attributes.FOLLOW_RANGE, 16.0).add(Attributes.ATTACK_KNOCKBACK)
    }
}

open class PathfinderMob(type: EntityType<out PathfinderMob>, level: Level) : Mob(type, level)

class AreaEffectCloud(type: EntityType<out AreaEffectCloud>, level: Level) : Entity(type, level)

interface SpawnGroupData

enum class MobCategory { MONSTER, CREATURE, AMBIENT, MISC }

enum class MobSpawnType { NATURAL, SPAWNER, MOB_SUMMONED, COMMAND, SPAWN_EGG }

interface SpawnPlacementType

object SpawnPlacementTypes {
    @JvmField val ON_GROUND = object : SpawnPlacementType {}
}
