// Stand-in for Minecraft's clientbound game packets and their client listener.
package net.minecraft.network.protocol.game

import net.minecraft.core.Holder
import net.minecraft.network.chat.Component
import net.minecraft.network.protocol.Packet
import net.minecraft.resources.ResourceLocation
import net.minecraft.sounds.*

interface ClientGamePacketListener {
    fun handleSoundEvent(p: ClientboundSoundPacket)
    fun handleStopSoundEvent(p: ClientboundStopSoundPacket)
    fun handleSystemChat(p: ClientboundSystemChatPacket)
}

class ClientboundSoundPacket(
    @JvmField val sound: Holder<SoundEvent>, @JvmField val source: SoundSource,
    @JvmField val x: Double, @JvmField val y: Double, @JvmField val z: Double,
    @JvmField val volume: Float, @JvmField val pitch: Float, @JvmField val seed: Long,
) : Packet<ClientGamePacketListener> {
    override fun handle(listener: ClientGamePacketListener) = listener.handleSoundEvent(this)
}

class ClientboundStopSoundPacket(@JvmField val name: ResourceLocation?, @JvmField val source: SoundSource?) : Packet<ClientGamePacketListener> {
    override fun handle(listener: ClientGamePacketListener) = listener.handleStopSoundEvent(this)
}

class ClientboundSystemChatPacket(@JvmField val content: Component, @JvmField val overlay: Boolean) : Packet<ClientGamePacketListener> {
    override fun handle(listener: ClientGamePacketListener) = listener.handleSystemChat(this)
}
