// Stand-in for Minecraft's spawn-area progress store: a percentage and a status per chunk of the square.
package net.minecraft.server.level.progress

import net.minecraft.world.level.chunk.status.ChunkStatus

class StoringChunkProgressListener(radius: Int) {
    val diameter = radius * 2 + 1
    var progress = 0
    private val statuses = HashMap<Pair<Int, Int>, ChunkStatus?>()

    fun getStatus(x: Int, z: Int) = statuses[x to z]
    fun onStatusChange(x: Int, z: Int, status: ChunkStatus?) { statuses[x to z] = status }
}
