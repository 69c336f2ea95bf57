package dev.zalrirex.spectrum11.entity.spawns

import net.minecraft.world.Difficulty
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.SpawnPlacementType
import net.minecraft.world.entity.SpawnPlacementTypes
import net.minecraft.world.entity.SpawnPlacements
import net.minecraft.world.level.GameRules
import net.minecraft.world.level.LightLayer
import net.minecraft.world.level.levelgen.Heightmap
import net.thebrokenscript.brokencore.api.entity.SpawnConditions

/**
 * The same checks as ChunkConditions without its per-day chance: not peaceful, a valid spawn block
 * (or a spawner), mob spawning on, open sky, and block light of 4 or less.
 */
class S11EntityConditions : SpawnConditions {
    override val placementType: SpawnPlacementType = SpawnPlacementTypes.ON_GROUND
    override val heightmap: Heightmap.Types = Heightmap.Types.MOTION_BLOCKING_NO_LEAVES

    override fun <T : Entity> predicate() = SpawnPlacements.SpawnPredicate<T> { type, world, reason, pos, _ ->
        world.difficulty != Difficulty.PEACEFUL &&
            (reason == MobSpawnType.SPAWNER || world.getBlockState(pos.below()).isValidSpawn(world, pos.below(), type)) &&
            world.level.gameRules.getBoolean(GameRules.RULE_DOMOBSPAWNING) &&
            world.canSeeSkyFromBelowWater(pos) &&
            world.getBrightness(LightLayer.BLOCK, pos) <= 4
    }
}
