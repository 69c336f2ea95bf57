// Stand-in for Minecraft's client sound instances: what a sound manager is asked to play.
package net.minecraft.client.resources.sounds

import net.minecraft.resources.ResourceLocation
import net.minecraft.sounds.*
import net.minecraft.util.RandomSource

interface SoundInstance {
    val location: ResourceLocation
    val isLooping: Boolean
    val source: SoundSource

    enum class Attenuation { NONE, LINEAR }
}

open class SimpleSoundInstance(
    override val location: ResourceLocation, override val source: SoundSource, val volume: Float, val pitch: Float, random: RandomSource,
    override val isLooping: Boolean, delay: Int, attenuation: SoundInstance.Attenuation, x: Double, y: Double, z: Double, relative: Boolean,
) : SoundInstance {
    companion object {
        @JvmStatic fun forMusic(sound: SoundEvent) =
            SimpleSoundInstance(sound.location, SoundSource.MUSIC, 1f, 1f, RandomSource.create(), false, 0, SoundInstance.Attenuation.NONE, 0.0, 0.0, 0.0, true)
    }
}
