// Stand-in for Minecraft's client level and packet listener.
package net.minecraft.client.multiplayer

import net.minecraft.client.resources.sounds.*
import net.minecraft.network.protocol.game.*

// It shares the server level's blocks, entities and time.
class ClientLevel(private val s: net.minecraft.server.level.ServerLevel) : net.minecraft.world.level.Level(s.blocks, s.entityList, true) {
    override fun dayTime() = s.dayTime()
}

class ClientPacketListener(private val mc: net.minecraft.client.Minecraft) : ClientGamePacketListener {
    override fun handleSoundEvent(p: ClientboundSoundPacket) = mc.soundManager.play(SimpleSoundInstance(p.sound.value().location, p.source,
        p.volume, p.pitch, net.minecraft.util.RandomSource.create(p.seed), false, 0, SoundInstance.Attenuation.LINEAR, p.x, p.y, p.z, false))
    override fun handleStopSoundEvent(p: ClientboundStopSoundPacket) = mc.soundManager.stop(p.name, p.source)
    /**
     * Every message goes to the chat list; Minecraft shows overlay messages above the hotbar.
     */
    override fun handleSystemChat(p: ClientboundSystemChatPacket) { mc.gui.chat += p.content }
}
