// Stand-in for Minecraft's chunk generation stages.
package net.minecraft.world.level.chunk.status

enum class ChunkStatus { FEATURES, FULL }
