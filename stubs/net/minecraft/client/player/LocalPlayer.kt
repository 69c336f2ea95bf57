// Stand-in for Minecraft's local player: the client's own player object.
package net.minecraft.client.player

import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.world.entity.player.Player

class LocalPlayer(level: ClientLevel) : Player(level)
