// Stand-in for Minecraft's chunk generation stages.
package net.minecraft.world.level.chunk.status

class ChunkStatus private constructor(val name: String) {
    override fun toString() = name

    companion object {
        @JvmField val EMPTY = ChunkStatus("empty")
        @JvmField val FEATURES = ChunkStatus("features")
        @JvmField val FULL = ChunkStatus("full")
    }
}
