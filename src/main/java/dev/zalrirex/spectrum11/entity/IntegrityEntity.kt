/*
 * Defines a persistent hostile entity whose spawn plays a long intro, then chases, breaks blocks
 * around itself and removes itself on a countdown. onFinalizeSpawn freezes its AI and arms the
 * 100-tick spawning timer and the despawn countdown; baseTick releases it when the timer hits zero
 * and then runs the per-tick world effects. The last-seen tick is shared state: the melee goal,
 * the chase goal and a 10-tick line-of-sight scan all refresh it, and ChaseGoal compares it with a
 * 100-tick persistence window. Spawn and timer state live in persistentData and the synced
 * SPAWNING flag, which also drives the animation predicate.
 */
package dev.zalrirex.spectrum11.entity

import dev.zalrirex.spectrum11.api.ext.AnimatedMonsterExt.enableWaterWalking
import dev.zalrirex.spectrum11.api.ext.AnimatedMonsterExt.hasLineOfSightThroughTransparent
import dev.zalrirex.spectrum11.registry.S11Entities
import dev.zalrirex.spectrum11.registry.S11Sounds
import dev.zalrirex.spectrum11.registry.S11Tags
import net.minecraft.commands.arguments.EntityAnchorArgument
import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.Tag
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket
import net.minecraft.network.syncher.EntityDataAccessor
import net.minecraft.network.syncher.EntityDataSerializers
import net.minecraft.network.syncher.SynchedEntityData
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.damagesource.DamageTypes
import net.minecraft.world.entity.AreaEffectCloud
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.SpawnGroupData
import net.minecraft.world.entity.ai.goal.FloatGoal
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal
import net.minecraft.world.entity.ai.goal.RandomStrollGoal
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal
import net.minecraft.world.entity.ai.goal.target.TargetGoal
import net.minecraft.world.entity.ai.targeting.TargetingConditions
import net.minecraft.world.entity.player.Player
import net.minecraft.world.entity.projectile.AbstractArrow
import net.minecraft.world.entity.projectile.ThrownPotion
import net.minecraft.world.entity.vehicle.Boat
import net.minecraft.world.entity.vehicle.ChestBoat
import net.minecraft.world.level.ClipContext
import net.minecraft.world.level.GameType
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.Vec3
import net.thebrokenscript.brokencore.api.entity.FinalizedSpawn
import net.thebrokenscript.brokencore.api.entity.anim.GeckoAnimatedMonster
import net.thebrokenscript.brokencore.api.ext.EntityExt.applyRandomRotation
import net.thebrokenscript.brokencore.api.ext.EntityExt.discardNearest
import net.thebrokenscript.brokencore.api.ext.EntityExt.teleport
import net.thebrokenscript.brokencore.api.ext.EntityFinder
import net.thebrokenscript.brokencore.api.ext.EntityTypeExt.trySummon
import net.thebrokenscript.brokencore.api.ext.LevelExt.getQueue
import net.thebrokenscript.brokencore.api.ext.LevelExt.playSound
import net.thebrokenscript.brokencore.api.ext.LevelExt.tryBroadcastPacket
import net.thebrokenscript.brokencore.api.ext.PlayerExt.tryShowAlert
import net.thebrokenscript.brokencore.api.ext.TagExt.incDouble
import net.thebrokenscript.brokencore.api.platform.CancelProxy
import software.bernie.geckolib.animation.AnimatableManager
import software.bernie.geckolib.animation.Animation
import software.bernie.geckolib.animation.AnimationController
import software.bernie.geckolib.animation.AnimationState
import software.bernie.geckolib.animation.PlayState
import software.bernie.geckolib.animation.RawAnimation

class IntegrityEntity : GeckoAnimatedMonster, FinalizedSpawn {
    /**
     * Only set by updateLastSeenTick; ChaseGoal refuses to pick a new player until this is true.
     */
    var hasSeenPlayer = false
        private set
    /**
     * Measured in tickCount, so it is only meaningful next to the current tickCount; the save
     * format stores it as an offset.
     */
    var lastSeenTick = 0
        private set
    /**
     * One entry is picked at random for each alert queued in awardKillScore.
     */
    val alerts = listOf(
        "Nowhere to run",
        "One of us",
        "Beyond imaginations",
    )

    constructor(type: EntityType<IntegrityEntity>, world: Level) : super(type, world) {
        this.xpReward = 0
        this.isNoAi = false
        // Together with removeWhenFarAway returning false, the entity is not removed for distance.
        setPersistenceRequired()
    }

    override fun registerGoals() {
        // The lambda reads hasSeenPlayer on every canUse call, so the goal switches on as soon as
        // the flag flips; 100 is the chase persistence in ticks.
        targetSelector.addGoal(1, ChaseGoal(this, 100, {this.hasSeenPlayer}, detectionRange = 128.0))
        targetSelector.addGoal(2, HurtByTargetGoal(this))

        goalSelector.addGoal(1, FloatGoal(this))
        goalSelector.addGoal(2, CustomMeleeGoal(this, 1.2, false))
        goalSelector.addGoal(3, RandomStrollGoal(this, 1.0))
        goalSelector.addGoal(4, RandomLookAroundGoal(this))
    }

    /**
     * Melee attack that skips spectator targets and refreshes the shared last-seen tick while it
     * can see a player.
     */
    class CustomMeleeGoal(private val intMob: IntegrityEntity, speed: Double, follow: Boolean): MeleeAttackGoal(intMob, speed, follow) {
        override fun canUse(): Boolean {
            val target = this.mob.target ?: return false
            if (target is ServerPlayer && target.isSpectator) return false
            return super.canUse()
        }

        override fun tick() {
            val target = this.mob.target
            // Keeps ChaseGoal's 100-tick window open while the melee goal holds the target in
            // view.
            if (target is ServerPlayer && mob.sensing.hasLineOfSight(target)) {
                intMob.updateLastSeenTick()
            }
            super.tick()
        }

        override fun stop() {
            super.stop()
            // Also halts the path, so the mob does not keep walking the old route after the attack
            // goal ends.
            mob.navigation.stop()
        }
    }

    /**
     * A zero pitch limit keeps the head level; 180 lets it turn fully sideways.
     */
    override fun getMaxHeadXRot() = 0

    override fun getMaxHeadYRot() = 180

    fun updateLastSeenTick() {
        lastSeenTick = tickCount
        hasSeenPlayer = true
    }

    /**
     * Example: last seen at tick 450, now tick 500, gives 50.
     */
    fun getTicksSinceLastSeen(): Int = tickCount - lastSeenTick

    override fun aiStep() {
        super.aiStep()
        // Raises movement speed only while it has a target and an unfinished path.
        if (target != null && !navigation.isDone) {
            speed = 1.2f
        }
    }

    // Lifts the entity up when it stays wedged in blocks for too long.
    override fun checkDespawn() {
        super.checkDespawn()
        // The counter only grows while both horizontal and vertical collisions hold; any free call
        // resets it below.
        if (horizontalCollision && verticalCollision) {
            val stuckTime = persistentData.getInt("StuckTicks")
            persistentData.putInt("StuckTicks", stuckTime + 1)
            // The value read is the count before this call, so the lift happens on the 42nd
            // consecutive colliding call, when the stored count was 41.
            if (stuckTime > 40) {
                teleportTo(x, y + 2.0, z)
                persistentData.putInt("StuckTicks", 0)
            }
        } else {
            persistentData.putInt("StuckTicks", 0)
        }
    }

    /**
     * Targets the nearest player once the mob has seen one, and keeps chasing for
     * chasePersistenceTicks after losing sight, walking to the last place the player was seen.
     */
    class ChaseGoal(
        private val intMob: IntegrityEntity,
        private val chasePersistenceTicks: Int,
        private val hasSeenPlayerProvider: () -> Boolean,
        private val detectionRange: Double = 64.0,
    ) : TargetGoal(intMob, false) {

        private var targetPlayer: ServerPlayer? = null
        private var lastKnownPosition: Vec3? = null
        /**
         * Ignores invisibility and line of sight, so a hidden or invisible player in range can
         * still be picked.
         */
        private val targetingConditions = TargetingConditions.forNonCombat()
            .ignoreInvisibilityTesting()
            .ignoreLineOfSight()

        override fun canUse(): Boolean {
            // targetPlayer is not cleared when the goal ends, so a remembered player restarts the
            // goal whenever the last-seen tick is fresh again, for example from the 10-tick scan
            // in baseTick.
            if (targetPlayer != null && intMob.getTicksSinceLastSeen() < chasePersistenceTicks) {
                return true
            }

            if (!hasSeenPlayerProvider()) {
                return false
            }

            // Searches a box inflated by detectionRange around the mob (128 blocks from
            // registerGoals) and picks the player closest to the mob's eye position.
            val nearestPlayer = mob.level().getNearestEntity(
                ServerPlayer::class.java,
                targetingConditions,
                mob,
                mob.x, mob.eyeY, mob.z,
                mob.boundingBox.inflate(detectionRange)
            ) ?: return false

            if (nearestPlayer.isSpectator) return false

            targetPlayer = nearestPlayer
            return true
        }
        override fun start() {
            targetPlayer?.let { player ->
                mob.target = player
                if (mob.sensing.hasLineOfSight(player)) {
                    intMob.updateLastSeenTick()
                    // The position is recorded only when seen, so tick has somewhere to walk after
                    // sight is lost.
                    lastKnownPosition = player.position()
                }
            }
        }

        override fun canContinueToUse(): Boolean {
            val player = targetPlayer ?: return false
            if (player.isSpectator) return false

            if (mob.sensing.hasLineOfSight(player)) {
                return true
            }

            // Example: last seen at tick 200 with a 100-tick window, the goal keeps running
            // through tick 299 and ends at tick 300.
            return intMob.getTicksSinceLastSeen() < chasePersistenceTicks
        }


        override fun tick() {
            val player = targetPlayer ?: return
            val hasLOS = mob.sensing.hasLineOfSight(player)

            if (hasLOS) {
                intMob.updateLastSeenTick()
                lastKnownPosition = player.position()
            } else {
                val ticksSinceSeen = intMob.getTicksSinceLastSeen()
                // Zero is excluded because a zero gap means it was seen this very tick; a new path
                // is issued only once the previous one is done, so the goal does not rebuild the
                // route every tick.
                if (ticksSinceSeen in 1..<chasePersistenceTicks) {
                    lastKnownPosition?.let { pos ->
                        if (mob.navigation.isDone) {
                            mob.navigation.moveTo(pos.x, pos.y, pos.z, 1.2)
                        }
                    }
                }
            }
        }
    }

    override fun removeWhenFarAway(distanceToClosestPlayer: Double): Boolean = false

    override fun playStepSound(pos: BlockPos, state: BlockState) {
        playSound(S11Sounds.FOOTSTEP.get())
    }

    override fun playMuffledStepSound(state: BlockState, pos: BlockPos) {
        playSound(S11Sounds.FOOTSTEP.get())
    }

    override fun defineSynchedData(builder: SynchedEntityData.Builder) {
        super.defineSynchedData(builder)
        // Defaults to true, so a freshly created entity starts in the spawning state until
        // baseTick clears it.
        builder.define(SPAWNING, true)
    }

    override fun readAdditionalSaveData(compound: CompoundTag) {
        super.readAdditionalSaveData(compound)
        timer = compound.getInt(TIMER)
        // Without the saved byte the flag keeps its synced default of true.
        if (compound.contains(PERSIST_SPAWNING, Tag.TAG_BYTE.toInt())) {
            spawning = compound.getBoolean(PERSIST_SPAWNING)
        }
        despawnTimer = compound.getInt(DESPAWN)
        hasSeenPlayer = compound.getBoolean("HasSeenPlayer")
        // Saved relative to tickCount, which starts again at zero when the entity is loaded.
        lastSeenTick = tickCount + compound.getInt("LastSeenTick")
    }

    override fun addAdditionalSaveData(compound: CompoundTag) {
        super.addAdditionalSaveData(compound)
        compound.putInt(TIMER, timer)
        compound.putBoolean(PERSIST_SPAWNING, spawning)
        compound.putInt(DESPAWN, despawnTimer)
        compound.putBoolean("HasSeenPlayer", hasSeenPlayer)
        // Example: lastSeenTick 450 at tickCount 500 is stored as -50; loaded at tickCount 0 it
        // becomes -50, giving the same 50-tick gap.
        compound.putInt("LastSeenTick", lastSeenTick - tickCount)
    }

    /**
     * Countdown of the spawning phase, set to 100 on spawn and decremented in baseTick; stored in
     * persistentData under the same key that the save methods also write.
     */
    var timer: Int
        get() = persistentData.getInt(TIMER)
        set(value) = persistentData.putInt(TIMER, value)

    /**
     * Decremented each tick after the spawning phase; the entity discards itself when it reaches
     * exactly 0.
     */
    var despawnTimer: Int
        get() = persistentData.getInt(DESPAWN)
        set(value) = persistentData.putInt(DESPAWN, value)

    /**
     * The synced value feeds client animations; the copy in persistentData goes into the save
     * under PERSIST_SPAWNING.
     */
    var spawning: Boolean
        get() = entityData.get(SPAWNING)
        set(value) {
            entityData.set(SPAWNING, value)
            persistentData.putBoolean(PERSIST_SPAWNING, value)
        }

    /**
     * Any listed source returns false before the superclass runs, so it deals no damage; this
     * includes every hit whose direct entity is a player.
     */
    override fun hurt(source: DamageSource, amount: Float): Boolean {
        if (source.`is`(DamageTypes.IN_FIRE)) return false
        if (source.directEntity is AbstractArrow) return false
        if (source.directEntity is Player) return false
        if (source.directEntity is ThrownPotion || source.directEntity is AreaEffectCloud) return false
        if (source.`is`(DamageTypes.FALL)) return false
        if (source.`is`(DamageTypes.CACTUS)) return false
        if (source.`is`(DamageTypes.DROWN)) return false
        if (source.`is`(DamageTypes.LIGHTNING_BOLT)) return false
        if (source.`is`(DamageTypes.EXPLOSION)) return false
        if (source.`is`(DamageTypes.TRIDENT)) return false
        if (source.`is`(DamageTypes.FALLING_ANVIL)) return false
        if (source.`is`(DamageTypes.DRAGON_BREATH)) return false
        if (source.`is`(DamageTypes.WITHER)) return false
        if (source.`is`(DamageTypes.WITHER_SKULL)) return false
        return super.hurt(source, amount)
    }

    override fun onFinalizeSpawn(
        level: ServerLevelAccessor,
        difficulty: DifficultyInstance,
        spawnType: MobSpawnType,
        spawnData: SpawnGroupData?,
        event: CancelProxy,
    ): SpawnGroupData? {
        // A stop-sound packet with no source and no name stops all sounds for receiving clients
        // before the split sound plays.
        level.tryBroadcastPacket(ClientboundStopSoundPacket(null, null))
        level.playSound(pos, S11Sounds.SPLIT, 555f)
        timer = 100
        // AI stays off for the 100-tick spawning phase; baseTick turns it back on when timer
        // reaches 0.
        isNoAi = true
        despawnTimer = 1200 // 1 min.
        // Returns null, so no group data is passed on to further spawns.
        return null
    }

    private fun checkLineOfSight(level: ServerLevel) {
        // Any player within 1000 blocks seen through transparent blocks refreshes the last-seen
        // tick and sets hasSeenPlayer, which lets ChaseGoal start.
        val nearPlayers = EntityFinder.findPlayersInRange(level, pos, 1000)
        nearPlayers.forEach {
            if (hasLineOfSightThroughTransparent(it)) {
                updateLastSeenTick()
            }
        }
    }

    override fun awardKillScore(killed: Entity, scoreValue: Int, source: DamageSource) {
        super.awardKillScore(killed, scoreValue, source)
        // A kill removes this entity and puts an INTEGRITY_ENDGAME entity with a random rotation
        // in its place.
        this.discard()
        S11Entities.INTEGRITY_ENDGAME.get().trySummon(this.level, this.pos)?.applyRandomRotation()
        if (killed is ServerPlayer) {
            (1..3).forEach { _ ->
                level.getQueue().add(random.nextInt(14, 31)) {
                    killed.tryShowAlert("LWJGL Alert", alerts.random())
                }
            }
        }
    }

    override fun registerControllers(controllers: AnimatableManager.ControllerRegistrar) {
        controllers.add(AnimationController(this, "movement", 0, ::movementPredicate))
    }

    fun movementPredicate(event: AnimationState<*>): PlayState {
        // Animations run only while animProcedure is "empty"; any other value stops this
        // controller.
        return if (this.animProcedure == "empty") {
            when {
                this.spawning -> return event.setAndContinue(RawAnimation.begin().thenPlayAndHold("animation.event.S11split"))
                // Standing still with limb swing inside ±0.15 replays the split animation and
                // holds its last frame; any movement switches to the looping chase animation.
                !event.isMoving && event.limbSwingAmount > -0.15f && event.limbSwingAmount < 0.15f -> event.setAndContinue(RawAnimation.begin().then("animation.event.S11split", Animation.LoopType.HOLD_ON_LAST_FRAME))
                else -> event.setAndContinue(RawAnimation.begin().thenLoop("animation.integrity.s11chase"))}
        } else {
            PlayState.STOP
        }
    }

    override fun baseTick() {
        super.baseTick()
        val level = this.level()
        // Everything below runs only on the server.
        if (level !is ServerLevel) return

        if (isNoAi) {
            // While frozen it faces a point one block above the closest player's feet within 1000
            // blocks; with no player in range, the rest of the tick is skipped.
            val player = EntityFinder.findClosestPlayerInRange(level, pos, 1000) ?: return
            lookAt(EntityAnchorArgument.Anchor.EYES, player.position().add(0.0, 1.0, 0.0))
        }

        if (timer > 0) {
            timer--
        }
        // An entity that never went through onFinalizeSpawn has timer 0, so it leaves the spawning
        // state on its first server tick.
        if (timer == 0) {
            spawning = false
            isNoAi = false
        }

        if (tickCount % 10 == 0) {
            checkLineOfSight(level)
        }

        // During the spawning phase none of the world effects below run.
        if (spawning) return

        // Once active, every player in the level is put into survival mode each tick.
        level.players().forEach {
            it.setGameMode(GameType.SURVIVAL)
        }
        enableWaterWalking()
        // Scans a 19×19×19 cube, 6859 positions per tick, dropping and removing each block tagged
        // BREAKABLES; drops are produced by hand because destroyBlock is called with drops off.
        for (x in -9..9) {
            for (y in -9..9) {
                for (z in -9..9) {
                    val blockPos = this.blockPos.offset(x, y, z)
                    if (level.getBlockState(blockPos).`is`(S11Tags.BREAKABLES)) {
                        Block.dropResources(level.getBlockState(blockPos), level, blockPos, null)
                        level.destroyBlock(blockPos, false)
                    }
                }
            }
        }
        // When its path is stuck or done while it has a target, it breaks tagged blocks one and
        // two steps along its look vector, plus the block above each, whether or not that block is
        // tagged.
        if ((navigation.isStuck || navigation.isDone) && target != null) {
            val lookDistance = 2
            val direction = lookAngle.normalize()
            for (i in 1..lookDistance) {
                // Offsets are truncated toward zero: with direction (0.6, 0, 0.8), step 1 gives
                // (0, 0, 0), its own block, and step 2 gives (1, 0, 1).
                val targetBlockPos = blockPosition().offset(
                    (direction.x * i).toInt(),
                    (direction.y * i).toInt(),
                    (direction.z * i).toInt()
                )
                val blockState = level.getBlockState(targetBlockPos)
                if (!blockState.isAir) {
                    if (blockState.`is`(S11Tags.BREAKABLES)) {
                        Block.dropResources(blockState, level, targetBlockPos, null)
                        level.destroyBlock(targetBlockPos, false)
                        Block.dropResources(level.getBlockState(targetBlockPos.above()), level, targetBlockPos.above(), null)
                        level.destroyBlock(targetBlockPos.above(), false)
                    }
                }
            }
        }
        // The "timer" double is a separate 80-tick cycle from the spawning timer; at 60 there is a
        // 10% chance the target is made to look 2.5 blocks above this entity's eye height.
        if (persistentData.getDouble("timer") == 60.0 && random.nextFloat() < 0.1) {
            target?.lookAt(EntityAnchorArgument.Anchor.EYES, this.pos.add(0.0, this.eyeHeight + 2.5, 0.0))
        }
        // When the cycle reaches 80 it resets to 0.
        if (persistentData.incDouble("timer") == 80.0) {
            persistentData.putDouble("timer", 0.0)

            val player = EntityFinder.findClosestPlayerInRange(level, pos, 920)
            if (player != null) {
                // With 50% chance, if the closest player within 920 blocks stands higher, a ray is
                // cast 5 blocks backward from the player's eyes; the entity moves to the block
                // hit, or to the block at the ray's end if nothing is hit, which puts it behind
                // the player.
                if (player.y > this.y && random.nextFloat() < 0.5) {
                    val eyePos = player.getEyePosition(1f)
                    val viewVector = player.getViewVector(1f)
                    val toBeTeleportedPos = level.clip(ClipContext(
                        eyePos,
                        eyePos.add(viewVector.scale(-5.0)),
                        ClipContext.Block.OUTLINE,
                        ClipContext.Fluid.NONE,
                        player,
                    )).blockPos
                    teleport(toBeTeleportedPos)
                }
            }

            // With no player within 4000 blocks the compared height is 0.0, so the block
            // underneath is removed whenever the entity's y is above 0.
            if ((EntityFinder.findClosestPlayerInRange(level, pos, 4000)?.y ?: 0.0) < this.y) {
                level.setBlock(blockPos.below(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL)
            }
        }
        target?.let {
            // A target more than 30 blocks higher pulls the entity straight to the target's block
            // position.
            if (it.y - pos.y > 30.0) {
                teleport(it.blockPosition())
            }
        }
        // Boats and chest boats within 50 blocks are removed every tick.
        Boat::class.java.discardNearest(pos, level, 50)
        ChestBoat::class.java.discardNearest(pos, level, 50)
        despawnTimer--
        if (despawnTimer == 0) {
            discard()
        }

        this.refreshDimensions()
    }

    companion object {
        /**
         * Keys shared by persistentData and the save tag; "timer" used in baseTick is a different
         * key.
         */
        const val PERSIST_SPAWNING = "persist"
        const val TIMER = "spawning_timer"
        const val DESPAWN = "despawn"

        /**
         * Synced to clients so the animation predicate can see the spawning state.
         */
        val SPAWNING: EntityDataAccessor<Boolean> = SynchedEntityData.defineId(IntegrityEntity::class.java, EntityDataSerializers.BOOLEAN)
    }
}
