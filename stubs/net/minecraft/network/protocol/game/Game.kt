// Stand-in for Minecraft's clientbound game packets and listener.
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
    val sound: Holder<SoundEvent>, val source: SoundSource, val x: Double, val y: Double, val z: Double, val volume: Float, val pitch: Float, val seed: Long,
) : Packet<ClientGamePacketListener> {
    override fun handle(listener: ClientGamePacketListener) = listener.handleSoundEvent(this)
}

class ClientboundStopSoundPacket(val name: ResourceLocation?, val source: SoundSource?) : Packet<ClientGamePacketListener> {
    override fun handle(listener: ClientGamePacketListener) = listener.handleStopSoundEvent(this)
}

/**
 * overlay is not stored, unlike Minecraft's packet.
 */
class ClientboundSystemChatPacket(val content: Component, overlay: Boolean) : Packet<ClientGamePacketListener> {
    override fun handle(listener: ClientGamePacketListener) = listener.handleSystemChat(this)
}
