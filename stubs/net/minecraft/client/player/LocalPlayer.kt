// Stand-in for Minecraft's local player.
package net.minecraft.client.player

class LocalPlayer(level: net.minecraft.client.multiplayer.ClientLevel) : net.minecraft.world.entity.player.Player(level)
