// Stand-in for Minecraft's built-in registries.
package net.minecraft.core.registries

import net.minecraft.core.Registry
import net.minecraft.sounds.SoundEvent
import net.minecraft.world.entity.EntityType
import net.minecraft.world.level.block.Block

object BuiltInRegistries {
    /**
     * Starts empty, unlike Minecraft's, which holds every vanilla entry.
     */
    val ENTITY_TYPE = Registry<EntityType<*>>("entity_type")
    val BLOCK = Registry<Block>("block")
    val SOUND_EVENT = Registry<SoundEvent>("sound_event")
}
