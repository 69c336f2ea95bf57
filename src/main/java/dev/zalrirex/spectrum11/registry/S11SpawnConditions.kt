/*
 * Registers two spawn-condition types under the ids entity and chunk. Each one passes a
 * constructor reference to S11Reg.spawnConditions as the factory for S11EntityConditions or
 * ChunkConditions.
 */
package dev.zalrirex.spectrum11.registry

import dev.zalrirex.spectrum11.ForceRuntimeInit
import dev.zalrirex.spectrum11.entity.spawns.ChunkConditions
import dev.zalrirex.spectrum11.entity.spawns.S11EntityConditions
import net.thebrokenscript.brokencore.api.entity.SpawnConditions
import net.thebrokenscript.brokencore.api.registry.objects.RegistryEntry

@ForceRuntimeInit
object S11SpawnConditions {

    @JvmField val ENTITY: RegistryEntry<SpawnConditions, SpawnConditions> = S11Reg.spawnConditions("entity", ::S11EntityConditions)

    @JvmField val CHUNK: RegistryEntry<SpawnConditions, SpawnConditions> = S11Reg.spawnConditions("chunk", ::ChunkConditions)
}
