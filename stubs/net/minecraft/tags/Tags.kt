// Stand-in for Minecraft's tag keys.
package net.minecraft.tags

import net.minecraft.resources.ResourceLocation
import net.minecraft.world.level.block.Block

/**
 * The registry is a plain string here, not a registry key as in Minecraft.
 */
data class TagKey<T>(val registry: String, val location: ResourceLocation)

object BlockTags { fun create(id: ResourceLocation) = TagKey<Block>("block", id) }
