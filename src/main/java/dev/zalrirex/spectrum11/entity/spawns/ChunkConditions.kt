/*
 * Decides where and when a ground mob may spawn: it uses on-ground placement with the
 * motion-blocking-no-leaves heightmap. Its predicate rejects peaceful difficulty, an invalid
 * floor, disabled mob spawning and spots without sky access. It then rolls a day-based chance and
 * requires block light of 4 or less.
 */
package dev.zalrirex.spectrum11.entity.spawns

import net.minecraft.core.BlockPos
import net.minecraft.world.Difficulty
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.SpawnPlacementType
import net.minecraft.world.entity.SpawnPlacementTypes
import net.minecraft.world.entity.SpawnPlacements
import net.minecraft.world.level.GameRules
import net.minecraft.world.level.LevelAccessor
import net.minecraft.world.level.LightLayer
import net.minecraft.world.level.levelgen.Heightmap
import net.thebrokenscript.brokencore.api.entity.SpawnConditions

class ChunkConditions : SpawnConditions {
    override val placementType: SpawnPlacementType = SpawnPlacementTypes.ON_GROUND
    override val heightmap: Heightmap.Types = Heightmap.Types.MOTION_BLOCKING_NO_LEAVES

    // Spawn chance per in-game day; days past the table use 0.15
    val spawnChances = mapOf(
        0 to 0f,
        1 to 0f,
        2 to 0.05f,
        3 to 0.10f,
        4 to 0.15f
    )

    override fun <T : Entity> predicate(): SpawnPlacements.SpawnPredicate<T> {
        // Checks stop at the first failure, so the random roll is drawn only when all earlier
        // checks pass. The day index is dayTime divided by 24000: dayTime 60000 gives day 2 and
        // chance 0.05.
        return SpawnPlacements.SpawnPredicate { entityType, world, reason, pos, random ->
            return@SpawnPredicate if (world.difficulty == Difficulty.PEACEFUL)
                false
            else if (!checkMobSpawnRules(entityType, world, reason, pos))
                false
            else if (!world.level.gameRules.getBoolean(GameRules.RULE_DOMOBSPAWNING))
                false
            else if (!world.canSeeSkyFromBelowWater(pos))
                // The roll comes before the block-light test in the && chain, so a lit spot still
                // uses up a random draw before it is rejected.
                false
            else
                random.nextFloat() <= (spawnChances[(world.dayTime() / 24000).toInt()] ?: 0.15f) &&
                        world.getBrightness(LightLayer.BLOCK, pos) <= 4
        }
    }

    /**
     * A spawner reason skips the floor check; any other reason needs the block below pos to accept
     * this entity type as a spawn.
     */
    private fun checkMobSpawnRules(
        type: EntityType<out Entity>,
        level: LevelAccessor,
        spawnType: MobSpawnType,
        pos: BlockPos
    ): Boolean =
        spawnType == MobSpawnType.SPAWNER
                || level.getBlockState(pos.below()).isValidSpawn(level, pos.below(), type)
}
