// Stand-in for the core library's extension helpers.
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

private operator fun Holder<Attribute>.getValue(b: AB, p: Any?) = b.build().getValue(this)
private operator fun Holder<Attribute>.setValue(b: AB, p: Any?, v: Number) { b.add(this, v.toDouble()) }

object AttributesExt {
    var AB.movementSpeed: Number by Attributes.MOVEMENT_SPEED
    var AB.maxHealth: Number by Attributes.MAX_HEALTH
    var AB.armor: Number by Attributes.ARMOR
    var AB.attackDamage: Number by Attributes.ATTACK_DAMAGE
    var AB.followRange: Number by Attributes.FOLLOW_RANGE
    var AB.stepHeight: Number by Attributes.STEP_HEIGHT
    var AB.attackKnockback: Number by Attributes.ATTACK_KNOCKBACK
}

object EntityExt {
    fun Entity.applyRandomRotation() { yRot = level().random.nextFloat() * 360f }

    fun <T : Entity> Class<T>.discardNearest(pos: Vec3, level: ServerLevel, range: Int) {
        val r = range.toDouble()
        level.getEntitiesOfClass(this, AABB(pos.x - r, pos.y - r, pos.z - r, pos.x + r, pos.y + r, pos.z + r))
            .filter { it.position().distanceTo(pos) <= r }.minByOrNull { it.position().distanceTo(pos) }?.discard()
    }

    fun Entity.teleport(pos: BlockPos) = teleportTo(pos.x + 0.5, pos.y.toDouble(), pos.z + 0.5)
    fun Entity.clientTargetUUID() = (this as? Mob)?.target?.uuid
}

object EntityFinder {
    fun findPlayersInRange(level: ServerLevel, pos: Vec3, range: Int) =
        level.players().filter { it.position().distanceTo(pos) <= range }.sortedBy { it.position().distanceTo(pos) }
    fun findClosestPlayerInRange(level: ServerLevel, pos: Vec3, range: Int) = findPlayersInRange(level, pos, range).firstOrNull()
}

object EntityTypeExt {
    fun <T : Entity> EntityType<T>.trySummon(level: Level, pos: Vec3) = (level as? ServerLevel)
        ?.let { spawn(it, BlockPos.containing(pos.x, pos.y, pos.z), MobSpawnType.MOB_SUMMONED) }?.also { it.setPos(pos.x, pos.y, pos.z) }
}

object EntityTypeBuilderExt {
    var EntityType.Builder<*>.updateInterval: Int
        get() = build("").updateInterval
        set(v) { updateInterval(v) }
}

object LevelExt {
    class TaskQueue {
        private class Task(var left: Int, val run: () -> Unit)
        private val tasks = mutableListOf<Task>()
        fun add(delayTicks: Int, action: () -> Unit) { tasks += Task(delayTicks, action) }
        fun tick() = tasks.filter { --it.left <= 0 }.also { tasks -= it }.forEach { it.run() }
    }

    private val queues = WeakHashMap<Level, TaskQueue>()
    fun Level.getQueue() = queues.getOrPut(this) { TaskQueue() }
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
    fun CompoundTag.incDouble(key: String) = (getDouble(key) + 1).also { putDouble(key, it) }
}
