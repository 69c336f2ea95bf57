// Stand-in for the core library's spawn hooks.
package net.thebrokenscript.brokencore.api.entity

import net.minecraft.world.DifficultyInstance
import net.minecraft.world.entity.*
import net.minecraft.world.level.ServerLevelAccessor
import net.minecraft.world.level.levelgen.Heightmap
import net.thebrokenscript.brokencore.api.platform.CancelProxy

interface FinalizedSpawn {
    fun onFinalizeSpawn(level: ServerLevelAccessor, difficulty: DifficultyInstance, spawnType: MobSpawnType, spawnData: SpawnGroupData?, event: CancelProxy): SpawnGroupData?
}

interface SpawnConditions {
    val placementType: SpawnPlacementType
    val heightmap: Heightmap.Types
    fun <T : Entity> predicate(): SpawnPlacements.SpawnPredicate<T>
}
