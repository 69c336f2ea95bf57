// Stand-in for Minecraft's blocks: id, solidity, occlusion, light and sound, registered by id.
package net.minecraft.world.level.block

import net.minecraft.core.BlockPos
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.level.LevelAccessor
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.*

class SoundType(val name: String) {
    companion object {
        @JvmField val STONE = SoundType("stone")
        @JvmField val GRASS = SoundType("grass")
        @JvmField val GLASS = SoundType("glass")
        @JvmField val WOOD = SoundType("wood")
    }
}

open class Block(id: String, val solid: Boolean = true, val occludes: Boolean = solid, val lightEmission: Int = 0, val fluid: Boolean = false, sound: SoundType = SoundType.STONE) : BlockBehaviour(sound) {
    private val state = BlockState(this)

    init { BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(id), this) }

    fun defaultBlockState() = state

    companion object {
        /** Item drops are not simulated by the stand-in game. */
        @JvmStatic fun dropResources(state: BlockState, level: LevelAccessor, pos: BlockPos, blockEntity: BlockEntity?) {}
    }
}

object Blocks {
    @JvmField val AIR = Block("air", solid = false)
    @JvmField val STONE = Block("stone")
    @JvmField val DIRT = Block("dirt", sound = SoundType.GRASS)
    @JvmField val GRASS_BLOCK = Block("grass_block", sound = SoundType.GRASS)
    @JvmField val OAK_PLANKS = Block("oak_planks", sound = SoundType.WOOD)
    @JvmField val GLASS = Block("glass", occludes = false, sound = SoundType.GLASS)
    @JvmField val OAK_LEAVES = Block("oak_leaves", occludes = false, sound = SoundType.GRASS)
    @JvmField val TORCH = Block("torch", solid = false, lightEmission = 14, sound = SoundType.WOOD)
    @JvmField val GLOWSTONE = Block("glowstone", lightEmission = 15, sound = SoundType.GLASS)
    @JvmField val WATER = Block("water", solid = false, fluid = true)
    @JvmField val LAVA = Block("lava", solid = false, lightEmission = 15, fluid = true)
    @JvmField val BUBBLE_COLUMN = Block("bubble_column", solid = false, fluid = true)
    @JvmField val COBWEB = Block("cobweb", solid = false)
    @JvmField val KELP = Block("kelp", solid = false)
    @JvmField val KELP_PLANT = Block("kelp_plant", solid = false)
    @JvmField val SEAGRASS = Block("seagrass", solid = false)
}
