// Stand-in for the core library's chase rule: a sound loop during a chase.
package net.thebrokenscript.brokencore.api.registry.util

import net.minecraft.client.Minecraft
import net.minecraft.client.resources.sounds.*
import net.minecraft.sounds.*
import net.minecraft.util.RandomSource
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.player.Player
import net.thebrokenscript.brokencore.api.registry.objects.RegistryEntry

class ChaseRule<T : Entity>(val entityClass: Class<T>, val sound: RegistryEntry<SoundEvent, SoundEvent>, val checker: (T, Player) -> Boolean) {
    var playing: SimpleSoundInstance? = null
        private set

    fun update(mc: Minecraft) {
        val p = mc.player
        val on = p != null && mc.level?.getEntities()?.filterIsInstance(entityClass)?.any { checker(it, p) } == true
        val cur = playing
        if (on && cur == null) playing = SimpleSoundInstance(sound.get().location, SoundSource.MUSIC, 1f, 1f, RandomSource.create(), true, 0,
            SoundInstance.Attenuation.NONE, 0.0, 0.0, 0.0, true).also(mc.soundManager::play)
        else if (!on && cur != null) { mc.soundManager.stop(cur); playing = null }
    }
}
