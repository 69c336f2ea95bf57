// Stand-in for Minecraft's server level and player: ticks, sounds, chat, saved data.
package net.minecraft.server.level

import net.minecraft.commands.CommandSourceStack
import net.minecraft.core.Holder
import net.minecraft.network.chat.Component
import net.minecraft.network.protocol.game.*
import net.minecraft.server.MinecraftServer
import net.minecraft.server.network.ServerGamePacketListenerImpl
import net.minecraft.sounds.*
import net.minecraft.world.entity.*
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.*
import net.minecraft.world.level.storage.DimensionDataStorage
import net.neoforged.neoforge.common.NeoForge
import net.neoforged.neoforge.event.tick.LevelTickEvent

open class ServerLevel(val server: MinecraftServer) : Level(HashMap(), ArrayList(), false), ServerLevelAccessor {
    val dataStorage = DimensionDataStorage(HashMap(), registryAccess())
    override val level get() = this

    override fun players() = entityList.filterIsInstance<ServerPlayer>()
    fun getAllEntities() = getEntities()
    fun addFreshEntity(entity: Entity): Boolean { entity.setLevel(this); return entityList.add(entity) }

    fun tick() {
        dayTicks++
        for (e in getEntities()) {
            if (e is Mob && !e.isRemoved) e.checkDespawn()
            if (e.isRemoved) continue
            e.xo = e.x; e.zo = e.z
            e.tickCount++
            e.tick()
        }
        // Only the Post event fires here; NeoForge also posts LevelTickEvent.Pre before each
        // level's tick.
        NeoForge.EVENT_BUS.post(LevelTickEvent.Post(this))
    }

    /**
     * Every player of the level but except gets the sound at any distance, while Minecraft sends
     * it only to players within the sound's range.
     */
    override fun playSound(except: Player?, x: Double, y: Double, z: Double, sound: SoundEvent, source: SoundSource, volume: Float, pitch: Float) =
        players().filter { it !== except }.forEach { it.connection.send(ClientboundSoundPacket(Holder.direct(sound), source, x, y, z, volume, pitch, random.nextLong())) }
}

open class ServerPlayer(val server: MinecraftServer, level: ServerLevel) : Player(level) {
    var connection = ServerGamePacketListenerImpl(this)
    var gameMode = GameType.SURVIVAL; private set

    override val isSpectator get() = gameMode == GameType.SPECTATOR
    fun setGameMode(mode: GameType) = (mode != gameMode).also { gameMode = mode }
    fun sendSystemMessage(message: Component) = connection.send(ClientboundSystemChatPacket(message, false))
    fun createCommandSourceStack() = CommandSourceStack(level() as ServerLevel, this) { sendSystemMessage(it) }
}
