// Stand-in for a player's connection: packets reach the client if joined.
package net.minecraft.server.network

import net.minecraft.network.protocol.Packet
import net.minecraft.network.protocol.game.ClientGamePacketListener
import net.minecraft.server.level.ServerPlayer

class ServerGamePacketListenerImpl(player: ServerPlayer) {
    val sent = mutableListOf<Packet<*>>()
    var client: ClientGamePacketListener? = null

    @Suppress("UNCHECKED_CAST")
    fun send(packet: Packet<*>) { sent += packet; client?.let { (packet as Packet<ClientGamePacketListener>).handle(it) } }
}
