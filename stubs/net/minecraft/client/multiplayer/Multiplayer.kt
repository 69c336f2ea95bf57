// Stand-in for Minecraft's client world: a client level over the server level's data and the client end of the connection.
package net.minecraft.client.multiplayer

import net.minecraft.client.Minecraft
import net.minecraft.client.resources.sounds.*
import net.minecraft.network.protocol.game.*
import net.minecraft.server.level.ServerLevel
import net.minecraft.util.RandomSource
import net.minecraft.world.level.Level

class ClientLevel(@JvmField val serverLevel: ServerLevel) : Level(serverLevel.blocks, serverLevel.entityList, true)

class ClientPacketListener(private val mc: Minecraft) : ClientGamePacketListener {
    override fun handleSoundEvent(p: ClientboundSoundPacket) = mc.soundManager.play(SimpleSoundInstance(p.sound.value().location, p.source,
        p.volume, p.pitch, RandomSource.create(p.seed), false, 0, SoundInstance.Attenuation.LINEAR, p.x, p.y, p.z, false))
    override fun handleStopSoundEvent(p: ClientboundStopSoundPacket) = mc.soundManager.stop(p.name, p.source)
    override fun handleSystemChat(p: ClientboundSystemChatPacket) { mc.gui.chat += p.content }
}
