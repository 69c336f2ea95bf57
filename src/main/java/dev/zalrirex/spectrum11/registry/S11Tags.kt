/*
 * Defines tag keys for blocks and entity types that other code checks membership against.
 * BREAKABLES is only a key built from S11Constants.id, and this object gives it no members.
 * HOSTILES and MOVEMENT_REPLACE are built through S11Reg.tag, which takes a registry, an id and a
 * builder block that adds fixed entries with +=. All three are @JvmField fields of a singleton
 * object, so Java code reads them as static fields.
 */
package dev.zalrirex.spectrum11.registry

import dev.zalrirex.spectrum11.ForceRuntimeInit
import dev.zalrirex.spectrum11.api.S11Constants
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.tags.BlockTags
import net.minecraft.tags.TagKey
import net.minecraft.world.entity.EntityType
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks

@ForceRuntimeInit
object S11Tags {

    /**
     * BlockTags.create only makes a key in the block registry. What the tag contains comes from
     * loaded tag data, not from this line.
     */
    @JvmField val BREAKABLES: TagKey<Block> = BlockTags.create(S11Constants.id("breakables"))

    /**
     * A tag is a set, so the order of this list does not affect membership. Adding or removing an
     * entity type here changes which entities count as members.
     */
    @JvmField val HOSTILES: TagKey<EntityType<*>> = S11Reg.tag(BuiltInRegistries.ENTITY_TYPE, "hostiles") {
        this += arrayOf<EntityType<*>>(
            EntityType.SKELETON_HORSE,
            EntityType.HORSE,
            EntityType.ZOMBIE_HORSE,
            EntityType.PUFFERFISH,
            EntityType.SILVERFISH,
            EntityType.TROPICAL_FISH,
            EntityType.GLOW_SQUID,
            EntityType.SQUID,
            EntityType.PILLAGER,
            EntityType.ZOMBIE_VILLAGER,
            EntityType.PIGLIN,
            EntityType.PIGLIN_BRUTE,
            EntityType.WITHER,
            EntityType.WITHER_SKELETON,
            EntityType.BAT,
            EntityType.AXOLOTL,
            EntityType.BEE,
            EntityType.BLAZE,
            EntityType.GOAT,
            EntityType.GUARDIAN,
            EntityType.HOGLIN,
            EntityType.HUSK,
            EntityType.ILLUSIONER,
            EntityType.IRON_GOLEM,
            EntityType.VILLAGER,
            EntityType.LLAMA,
            EntityType.MAGMA_CUBE,
            EntityType.MOOSHROOM,
            EntityType.MULE,
            EntityType.PANDA,
            EntityType.PARROT,
            EntityType.PHANTOM,
            EntityType.POLAR_BEAR,
            EntityType.RABBIT,
            EntityType.RAVAGER,
            EntityType.SALMON,
            EntityType.SHULKER,
            EntityType.SMALL_FIREBALL,
            EntityType.SNIFFER,
            EntityType.SNOW_GOLEM,
            EntityType.STRAY,
            EntityType.STRIDER,
            EntityType.TADPOLE,
            EntityType.TRADER_LLAMA,
            EntityType.TURTLE,
            EntityType.VINDICATOR,
            EntityType.WANDERING_TRADER,
            EntityType.WARDEN,
            EntityType.WITCH,
            EntityType.WOLF,
            EntityType.ENDERMAN,
            EntityType.ENDERMITE,
            EntityType.VEX,
            EntityType.ARMADILLO
        )
    }

    /**
     * Uses the same += builder form as HOSTILES, but with Block values from the block registry
     * rather than entity types.
     */
    @JvmField val MOVEMENT_REPLACE: TagKey<Block> = S11Reg.tag(BuiltInRegistries.BLOCK, "movement_replace") {
        this += arrayOf(Blocks.BUBBLE_COLUMN, Blocks.COBWEB, Blocks.LAVA, Blocks.WATER, Blocks.KELP, Blocks.KELP_PLANT, Blocks.SEAGRASS)
    }
}
