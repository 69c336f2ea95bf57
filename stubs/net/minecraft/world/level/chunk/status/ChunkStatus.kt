// Stand-in for Minecraft's chunk generation stages.
package net.minecraft.world.level.chunk.status

enum class ChunkStatus { EMPTY, FEATURES, FULL; override fun toString() = name.lowercase() }
