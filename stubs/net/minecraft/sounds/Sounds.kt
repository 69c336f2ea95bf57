// Stand-in for Minecraft's sound events and sources.
package net.minecraft.sounds

import net.minecraft.resources.ResourceLocation

class SoundEvent(val location: ResourceLocation) {
    companion object { fun createVariableRangeEvent(id: ResourceLocation) = SoundEvent(id) }
}

enum class SoundSource { MASTER, MUSIC, BLOCKS, HOSTILE }
