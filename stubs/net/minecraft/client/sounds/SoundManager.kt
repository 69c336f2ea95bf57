// Stand-in for Minecraft's sound manager: which sounds are playing, with a log of every sound started.
package net.minecraft.client.sounds

import net.minecraft.client.resources.sounds.SoundInstance
import net.minecraft.resources.ResourceLocation
import net.minecraft.sounds.SoundSource

open class SoundManager {
    val played = mutableListOf<SoundInstance>()
    private val active = mutableListOf<SoundInstance>()
    private val delayed = LinkedHashMap<SoundInstance, Int>()

    open fun play(sound: SoundInstance) { played += sound; active += sound }
    open fun playDelayed(sound: SoundInstance, delay: Int) { delayed[sound] = delay }
    fun stop(sound: SoundInstance) { active -= sound }
    fun stop(name: ResourceLocation?, source: SoundSource?) { active.removeAll { (name == null || it.location == name) && (source == null || it.source == source) } }
    fun isActive(sound: SoundInstance) = sound in active

    /** One client tick: one-shot sounds end, delayed sounds whose delay ran out start. */
    fun tick() {
        active.removeAll { !it.isLooping }
        delayed.entries.toList().forEach { (s, d) -> if (d <= 1) { delayed -= s; play(s) } else delayed[s] = d - 1 }
    }
}
