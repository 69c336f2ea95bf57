// Stand-in for NeoForge's finalize-spawn event.
package net.neoforged.neoforge.event.entity.living

import net.minecraft.world.DifficultyInstance
import net.minecraft.world.entity.*
import net.minecraft.world.level.ServerLevelAccessor
import net.neoforged.bus.api.*

class FinalizeSpawnEvent(val entity: Mob, val level: ServerLevelAccessor, val difficulty: DifficultyInstance, val spawnType: MobSpawnType, var spawnData: SpawnGroupData?) :
    Event(), ICancellableEvent
