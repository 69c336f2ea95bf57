// Stand-in for Minecraft's sound manager: playing sounds, a log.
package net.minecraft.client.sounds

import net.minecraft.client.resources.sounds.SoundInstance as S

class SoundManager {
    val played = mutableListOf<S>()
    private val a = mutableListOf<S>()
    private val d = LinkedHashMap<S, Int>()
    fun play(s: S) { played += s; a += s }
    fun playDelayed(s: S, delay: Int) { d[s] = delay }
    fun stop(s: S) { a -= s }
    fun stop(n: net.minecraft.resources.ResourceLocation?, src: net.minecraft.sounds.SoundSource?) { a.removeAll { (n == null || it.location == n) && (src == null || it.source == src) } }
    fun isActive(s: S) = s in a
    // A tick: one-shot sounds end, delayed sounds whose delay ran out start.
    fun tick() {
        a.removeAll { !it.isLooping && it.source != net.minecraft.sounds.SoundSource.MUSIC } // music plays on until stopped
        d.entries.toList().forEach { (s, n) -> if (n <= 1) { d -= s; play(s) } else d[s] = n - 1 }
    }
}
