// Stand-in for Minecraft's network packet: handled by the listener on the receiving side.
package net.minecraft.network.protocol

interface Packet<T> {
    fun handle(listener: T)
}
