// Stand-in for Minecraft's blocks: solidity, light, sound, by id.
package net.minecraft.world.level.block

import net.minecraft.core.BlockPos
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.level.LevelAccessor
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.*

class SoundType(name: String) {
    companion object { val STONE = SoundType("stone"); val GRASS = SoundType("grass"); val GLASS = SoundType("glass"); val WOOD = SoundType("wood") }
}

open class Block(id: String, val solid: Boolean = true, val occludes: Boolean = solid, val lightEmission: Int = 0, val fluid: Boolean = false, sound: SoundType = SoundType.STONE) : BlockBehaviour(sound) {
    private val state = BlockState(this)
    /**
     * Each block registers itself when built here; in Minecraft, construction does not register a
     * block.
     */
    init { BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(id), this) }
    fun defaultBlockState() = state

    /**
     * dropResources does nothing in this stub, unlike Minecraft, which spawns the block's drops.
     */
    companion object { const val UPDATE_ALL = 3; fun dropResources(state: BlockState, level: LevelAccessor, pos: BlockPos, blockEntity: BlockEntity?) {} }
}

object Blocks {
    val AIR = Block("air", solid = false)
    val STONE = Block("stone")
    val GRASS_BLOCK = Block("grass_block", sound = SoundType.GRASS)
    val GLASS = Block("glass", occludes = false, sound = SoundType.GLASS)
    val OAK_LEAVES = Block("oak_leaves", occludes = false, sound = SoundType.GRASS)
    val TORCH = Block("torch", solid = false, lightEmission = 14, sound = SoundType.WOOD)
    val WATER = Block("water", solid = false, fluid = true)
    val LAVA = Block("lava", solid = false, lightEmission = 15, fluid = true)
    val BUBBLE_COLUMN = Block("bubble_column", solid = false, fluid = true)
    val COBWEB = Block("cobweb", solid = false)
    val KELP = Block("kelp", solid = false)
    val KELP_PLANT = Block("kelp_plant", solid = false)
    val SEAGRASS = Block("seagrass", solid = false)
}
