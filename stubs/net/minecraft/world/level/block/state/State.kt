// Stand-in for Minecraft's block behaviour and state: one state per block.
package net.minecraft.world.level.block.state

import net.minecraft.core.BlockPos
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.tags.TagKey
import net.minecraft.world.entity.EntityType
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.block.*

abstract class BlockBehaviour(private val sound: SoundType) { protected open fun getSoundType(state: BlockState) = sound }

class BlockState(val block: Block) {
    val isAir get() = block === Blocks.AIR
    val isSolid get() = block.solid
    fun canOcclude() = block.occludes
    fun `is`(tag: TagKey<Block>) = BuiltInRegistries.BLOCK.isIn(tag, block)
    /**
     * Solidity alone decides here; Minecraft applies the block's own spawn predicate.
     */
    fun isValidSpawn(level: BlockGetter, pos: BlockPos, type: EntityType<*>) = block.solid
}
