// Stand-in for a player's server-side connection: sent packets reach the in-process client when one is joined.
package net.minecraft.server.network

import net.minecraft.network.protocol.Packet
import net.minecraft.network.protocol.game.ClientGamePacketListener
import net.minecraft.server.level.ServerPlayer

class ServerGamePacketListenerImpl(@JvmField val player: ServerPlayer) {
    @JvmField val sent = mutableListOf<Packet<*>>()
    @JvmField var client: ClientGamePacketListener? = null

    @Suppress("UNCHECKED_CAST")
    fun send(packet: Packet<*>) {
        sent += packet
        client?.let { (packet as Packet<ClientGamePacketListener>).handle(it) }
    }
}
