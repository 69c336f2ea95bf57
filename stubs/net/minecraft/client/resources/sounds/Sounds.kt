// Stand-in for Minecraft's client sound instances.
package net.minecraft.client.resources.sounds

import net.minecraft.sounds.*
import net.minecraft.util.RandomSource

interface SoundInstance {
    val location: net.minecraft.resources.ResourceLocation
    val isLooping: Boolean
    val source: SoundSource
    enum class Attenuation { NONE, LINEAR }
}

/**
 * Volume, pitch, random, delay, attenuation, position and relative flag are discarded; Minecraft
 * keeps them.
 */
class SimpleSoundInstance(
    override val location: net.minecraft.resources.ResourceLocation, override val source: SoundSource, v: Float, p: Float, r: RandomSource,
    override val isLooping: Boolean, d: Int, a: SoundInstance.Attenuation, x: Double, y: Double, z: Double, rel: Boolean,
) : SoundInstance {
    companion object {
        fun forMusic(s: SoundEvent) = SimpleSoundInstance(s.location, SoundSource.MUSIC, 1f, 1f, RandomSource.create(), false, 0, SoundInstance.Attenuation.NONE, 0.0, 0.0, 0.0, true)
    }
}
