/*
 * world() pins RandomEvents.interval at Int.MAX_VALUE before starting the world, so events fire
 * only after a test lowers it. ticks runs the server tick before the client tick on each step.
 * spawn and put act on the player's server level, and a failed spawn throws at once.
 */
package dev.zalrirex.spectrum11

import net.minecraft.client.Minecraft
import net.minecraft.core.BlockPos
import net.minecraft.server.level.*
import net.minecraft.world.entity.*
import net.minecraft.world.level.block.Block
import net.neoforged.fml.loading.Example
import net.thebrokenscript.brokencore.api.event.RandomEvents
import net.thebrokenscript.brokencore.api.registry.objects.RegistryEntry

/** The client, a fresh flat world joined by it (random events held back), and ticking both sides. */
val mc: Minecraft get() = Minecraft.getInstance()

fun world(x: Double = 0.5, y: Double = 65.0, z: Double = 0.5): ServerPlayer {
    RandomEvents.interval = Int.MAX_VALUE
    return Example.startWorld(x, y, z)
}

val ServerPlayer.lvl get() = level() as ServerLevel

fun ServerPlayer.ticks(n: Int) = repeat(n) { server.tick(); mc.tick() }

fun <T : Entity> ServerPlayer.spawn(type: RegistryEntry<*, out EntityType<T>>, x: Int, y: Int, z: Int, how: MobSpawnType = MobSpawnType.MOB_SUMMONED) =
    type.get().spawn(lvl, BlockPos(x, y, z), how)!!

/**
 * Flag 3 is Minecraft's neighbour update plus client sync.
 */
fun ServerPlayer.put(block: Block, x: Int, y: Int, z: Int) = lvl.setBlock(BlockPos(x, y, z), block.defaultBlockState(), 3)
