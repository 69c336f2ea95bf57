// Stand-in for the core library's extension helpers on attributes, entities, levels, players and tags.
package net.thebrokenscript.brokencore.api.ext

import java.util.*
import net.minecraft.core.*
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.protocol.Packet
import net.minecraft.network.protocol.game.*
import net.minecraft.server.level.*
import net.minecraft.sounds.*
import net.minecraft.world.entity.*
import net.minecraft.world.entity.ai.attributes.*
import net.minecraft.world.level.*
import net.minecraft.world.phys.*
import net.thebrokenscript.brokencore.api.registry.objects.RegistryEntry
import net.thebrokenscript.brokencore.impl.registry.BCPackets

private typealias AB = AttributeSupplier.Builder

/** An attribute's base value on the builder. */
private class Attr(val a: Holder<Attribute>) {
    operator fun getValue(b: AB, p: Any?): Number = b.build().getValue(a)
    operator fun setValue(b: AB, p: Any?, v: Number) { b.add(a, v.toDouble()) }
}

object AttributesExt {
    var AB.movementSpeed: Number by Attr(Attributes.MOVEMENT_SPEED)
    var AB.maxHealth: Number by Attr(Attributes.MAX_HEALTH)
    var AB.armor: Number by Attr(Attributes.ARMOR)
    var AB.attackDamage: Number by Attr(Attributes.ATTACK_DAMAGE)
    var AB.followRange: Number by Attr(Attributes.FOLLOW_RANGE)
    var AB.stepHeight: Number by Attr(Attributes.STEP_HEIGHT)
    var AB.attackKnockback: Number by Attr(Attributes.ATTACK_KNOCKBACK)
}

object EntityExt {
    fun Entity.applyRandomRotation() { yRot = level().random.nextFloat() * 360f }

    /** Discards the entity of this class nearest to pos within range. */
    fun <T : Entity> Class<T>.discardNearest(pos: Vec3, level: ServerLevel, range: Int) {
        val r = range.toDouble()
        level.getEntitiesOfClass(this, AABB(pos.x - r, pos.y - r, pos.z - r, pos.x + r, pos.y + r, pos.z + r))
            .filter { it.position().distanceTo(pos) <= r }.minByOrNull { it.position().distanceTo(pos) }?.discard()
    }

    fun Entity.teleport(pos: BlockPos) = teleportTo(pos.x + 0.5, pos.y.toDouble(), pos.z + 0.5)

    fun Entity.clientTargetUUID(): UUID? = (this as? Mob)?.target?.uuid
}

object EntityFinder {
    /** Players of the level within range of pos, closest first. */
    fun findPlayersInRange(level: ServerLevel, pos: Vec3, range: Int): List<ServerPlayer> =
        level.players().filter { it.position().distanceTo(pos) <= range }.sortedBy { it.position().distanceTo(pos) }

    fun findClosestPlayerInRange(level: ServerLevel, pos: Vec3, range: Int): ServerPlayer? = findPlayersInRange(level, pos, range).firstOrNull()
}

object EntityTypeExt {
    /** Spawns as a summon (the game posts its finalize-spawn event), then sets the exact position. */
    fun <T : Entity> EntityType<T>.trySummon(level: Level, pos: Vec3): T? {
        if (level !is ServerLevel) return null
        return spawn(level, BlockPos.containing(pos.x, pos.y, pos.z), MobSpawnType.MOB_SUMMONED)?.also { it.setPos(pos.x, pos.y, pos.z) }
    }
}

object EntityTypeBuilderExt {
    var EntityType.Builder<*>.updateInterval: Int
        get() = build("").updateInterval
        set(v) { updateInterval(v) }
}

object LevelExt {
    class TaskQueue {
        private class Task(var left: Int, val action: () -> Unit)
        private val tasks = mutableListOf<Task>()

        fun add(delayTicks: Int, action: () -> Unit) { tasks += Task(delayTicks, action) }

        fun tick() {
            val due = tasks.filter { --it.left <= 0 }
            tasks.removeAll(due)
            due.forEach { it.action() }
        }
    }

    private val queues = WeakHashMap<Level, TaskQueue>()

    fun Level.getQueue(): TaskQueue = queues.getOrPut(this) { TaskQueue() }

    fun tick(level: Level) = queues[level]?.tick()

    fun ServerLevelAccessor.playSound(pos: Vec3, sound: RegistryEntry<SoundEvent, SoundEvent>, volume: Float) =
        tryBroadcastPacket(ClientboundSoundPacket(Holder.direct(sound.get()), SoundSource.HOSTILE, pos.x, pos.y, pos.z, volume, 1f, level.random.nextLong()))

    fun ServerLevelAccessor.tryBroadcastPacket(packet: Packet<*>) = level.players().forEach { it.connection.send(packet) }
}

object PlayerExt {
    fun ServerPlayer.tryShowAlert(title: String, message: String) = trySendCustomPacket(BCPackets.ALERT.create(title to message))

    fun ServerPlayer.sendSound(sound: RegistryEntry<SoundEvent, SoundEvent>) =
        connection.send(ClientboundSoundPacket(Holder.direct(sound.get()), SoundSource.MASTER, x, y, z, 1f, 1f, level().random.nextLong()))

    fun ServerPlayer.trySendCustomPacket(payload: Packet<ClientGamePacketListener>) = connection.send(payload)
}

object TagExt {
    fun CompoundTag.incDouble(key: String): Double = (getDouble(key) + 1).also { putDouble(key, it) }
}
