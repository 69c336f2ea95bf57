/*
 * Checks the spawn rules of the watching entity and the chunk remover, the AI of the watching and
 * endgame entities, the chunk remover's clearing, and what the entity renderers draw. spawns
 * builds a fresh world for each call, runs a setup block on its player, and asks the vanilla spawn
 * placements at 3 65 3 with a fixed random roll and day time.
 */
package dev.zalrirex.spectrum11

import dev.zalrirex.spectrum11.entity.spawns.ChunkConditions
import dev.zalrirex.spectrum11.registry.*
import net.minecraft.client.renderer.RenderType
import net.minecraft.core.BlockPos
import net.minecraft.util.RandomSource
import net.minecraft.world.Difficulty
import net.minecraft.world.entity.*
import net.minecraft.world.level.GameRules
import net.minecraft.world.level.block.Blocks
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class EntitiesTest {
    /** A random source whose floats are all [f]. */
    private fun rolls(f: Float) = object : RandomSource by RandomSource.create() { override fun nextFloat() = f }

    /** Whether the type may spawn naturally at 3 65 3 in a world set up by [setup], with the given roll. */
    private fun spawns(type: EntityType<*>, roll: Float = 0f, day: Long = 0, how: MobSpawnType = MobSpawnType.NATURAL, setup: ServerPlayerSetup = {}) =
        world(20.5).apply(setup).let { SpawnPlacements.checkSpawnRules(type, it.lvl, how, BlockPos(3, 65, 3), rolls(roll).also { _ -> it.lvl.dayTicks = day }) }

    @Test fun `the watching entity's conditions need a dark, open, valid spot in a non-peaceful world with spawning on`() {
        val type = S11Entities.INTEGRITY_WATCHING.get()
        // The default spot passes; each following case breaks one condition of
        // S11EntityConditions.
        assertTrue(spawns(type))
        assertFalse(spawns(type) { lvl.difficulty = Difficulty.PEACEFUL })
        assertFalse(spawns(type) { put(Blocks.AIR, 3, 64, 3) })
        // Air below removes the valid spawn block, but a SPAWNER reason skips that check.
        assertTrue(spawns(type, how = MobSpawnType.SPAWNER) { put(Blocks.AIR, 3, 64, 3) })
        assertFalse(spawns(type) { lvl.gameRules.getRule(GameRules.RULE_DOMOBSPAWNING).set(false, null) })
        // Stone at y 80 covers the sky above the spot.
        assertFalse(spawns(type) { put(Blocks.STONE, 3, 80, 3) })
        // A torch gives light 14. At x 12 it is 9 blocks away, leaving 5, above the limit of 4; at
        // x 13 it is 10 away, leaving 4, which passes.
        assertFalse(spawns(type) { put(Blocks.TORCH, 12, 65, 3) })
        assertTrue(spawns(type) { put(Blocks.TORCH, 13, 65, 3) })
    }

    @Test fun `the chunk remover's conditions add the per-day chance, 0·15 past the table`() {
        val type = S11Entities.CHUNK_REMOVER.get()
        // The roll must not exceed the day's chance: day 1 rejects even 0.01, day 2 allows 0.05
        // but not 0.06, and day 9, past the table, allows 0.15 but not 0.16.
        assertFalse(spawns(type, 0.01f, day = 1 * 24000))
        assertTrue(spawns(type, 0.05f, day = 2 * 24000))
        assertFalse(spawns(type, 0.06f, day = 2 * 24000))
        assertTrue(spawns(type, 0.15f, day = 9 * 24000))
        assertFalse(spawns(type, 0.16f, day = 9 * 24000))
        // The shared conditions still apply on top of the chance.
        assertFalse(spawns(type, day = 9 * 24000) { put(Blocks.STONE, 3, 80, 3) })
        assertFalse(spawns(type, day = 9 * 24000) { lvl.difficulty = Difficulty.PEACEFUL })
        // Entry 4 of the table holds 0.15, equal to the chance past its end.
        assertEquals(0.15f, ChunkConditions().spawnChances[4])
    }

    @Test fun `the watching entity stays put, watches and strikes a player in reach`() {
        // The player at x 1.5 is within melee reach of the entity spawned at 0 65 0.
        val p = world(1.5).apply { health = 100f }
        val e = p.spawn(S11Entities.INTEGRITY_WATCHING, 0, 65, 0, MobSpawnType.NATURAL)
        p.ticks(5)
        // Staying at the block centre 0.5 after 5 ticks shows it never moved.
        assertEquals(listOf(0.5, 0.5), listOf(e.x, e.z))
        // A yaw of about −90 faces positive x, toward the player.
        assertEquals(-90f, e.yRot, 1f)
        // One strike takes 43 of the 100 health, and the knockback throws the player beyond x 11.
        assertEquals(57f, p.health)
        assertTrue(p.x > 11)
    }

    @Test fun `the endgame entity targets and strikes the nearest player within its follow range`() {
        val p = world(10.5).apply { health = 100f }
        val e = p.spawn(S11Entities.INTEGRITY_ENDGAME, 0, 65, 0)
        p.server.addPlayer(0.5, 65.0, 17.5)
        p.ticks(80)
        // The player from world(10.5) is nearer than the one added at z 17.5, so it becomes the
        // target and takes damage within 80 ticks.
        assertTrue(e.target === p && p.health < 100f)
    }

    @Test fun `a chunk remover empties its own chunk and goes`() {
        val p = world(20.5)
        // Spawned at 3 65 3 in chunk 0 0, so its first tick clears x and z from 0 to 15 at every
        // height.
        val e = p.spawn(S11Entities.CHUNK_REMOVER, 3, 65, 3, MobSpawnType.NATURAL)
        p.ticks(1)
        assertTrue(e.isRemoved)
        assertTrue((0..15).all { x -> (0..15).all { z -> p.lvl.getBlockState(BlockPos(x, 64, z)).isAir } })
        // Blocks at x −1 and x 16 lie in neighbouring chunks and remain.
        assertFalse(p.lvl.getBlockState(BlockPos(-1, 64, 0)).isAir || p.lvl.getBlockState(BlockPos(16, 64, 0)).isAir)
    }

    @Test fun `each integrity renderer draws its translucent model then the fullbright glow, the chunk remover its invisible texture`() {
        val p = world(20.5)
        p.spawn(S11Entities.INTEGRITY, 0, 65, 0); p.spawn(S11Entities.INTEGRITY_ENDGAME, 0, 65, 0); p.spawn(S11Entities.INTEGRITY_WATCHING, 0, 65, 0)
        p.spawn(S11Entities.CHUNK_REMOVER, 3, 65, 3)
        val tex = S11Reg.loc("textures/entities/integrity.png")
        val drawn = mc.renderFrame().bufferSource.buffers
        // Buffers are keyed by render type; filtering by the integrity texture shows translucent
        // first, then eyes.
        assertEquals(listOf(RenderType.entityTranslucent(tex), RenderType.eyes(tex)), drawn.keys.filter { it.texture == tex }.distinct())
        // Three entities with 4 vertices each in the eyes buffer, every colour −1, which is full
        // white.
        assertEquals(List(3 * 4) { -1 }, drawn.getValue(RenderType.eyes(tex)).vertices.map { it.color })
        assertTrue(RenderType.entityTranslucent(S11Reg.loc("textures/entities/gandoniovinvize.png")) in drawn)
    }
}

/**
 * Receiver lambda type for the setup blocks that spawns runs on the player.
 */
typealias ServerPlayerSetup = net.minecraft.server.level.ServerPlayer.() -> Unit
