package dev.zalrirex.spectrum11.entity

import net.minecraft.core.BlockPos
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks

/**
 * On its first server tick it turns every block of the chunk it stands in to air, then discards
 * itself.
 */
class ChunkRemoverEntity(type: EntityType<ChunkRemoverEntity>, world: Level) : Monster(type, world) {
    override fun baseTick() {
        super.baseTick()
        val level = level()
        if (level.isClientSide) return
        val minX = blockPosition().x shr 4 shl 4
        val minZ = blockPosition().z shr 4 shl 4
        for (x in minX..minX + 15) for (z in minZ..minZ + 15) for (y in level.minBuildHeight..<level.maxBuildHeight) {
            level.setBlock(BlockPos(x, y, z), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL)
        }
        discard()
    }
}
