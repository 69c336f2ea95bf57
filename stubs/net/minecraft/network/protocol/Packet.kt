// Stand-in for Minecraft's packet: handled by the receiver's listener.
package net.minecraft.network.protocol

interface Packet<T> { fun handle(listener: T) }
