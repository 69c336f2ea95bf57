// Stand-in for Minecraft's spawn chunk progress store.
package net.minecraft.server.level.progress

import net.minecraft.world.level.chunk.status.ChunkStatus

/**
 * Nothing here updates progress; Minecraft derives it from counts of generated chunks.
 */
class StoringChunkProgressListener(radius: Int) {
    val diameter = radius * 2 + 1
    var progress = 0
    private val s = HashMap<Any, ChunkStatus?>()
    fun getStatus(x: Int, z: Int) = s[x to z]
    fun onStatusChange(x: Int, z: Int, status: ChunkStatus?) { s[x to z] = status }
}
