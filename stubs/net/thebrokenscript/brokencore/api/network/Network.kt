// Stand-in for the core library's server-to-client packets.
package net.thebrokenscript.brokencore.api.network

import net.minecraft.network.protocol.Packet
import net.minecraft.network.protocol.game.ClientGamePacketListener

abstract class S2CPacket<T> {
    abstract fun handle(data: T)
    fun create(data: T) = Payload(this, data)

    class Payload<T>(val packet: S2CPacket<T>, val data: T) : Packet<ClientGamePacketListener> {
        override fun handle(listener: ClientGamePacketListener) = packet.handle(data)
    }
}

open class PacketInitializer {
    val packets = mutableListOf<S2CPacket<*>>()
    fun <P : S2CPacket<*>> register(packet: P) = packet.also { packets += it }
}
