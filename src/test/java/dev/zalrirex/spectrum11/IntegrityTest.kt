/*
 * Tests the integrity entity on the simulated server and client. It covers the spawning freeze and
 * the despawn timer, the chase and melee goals, block breaking and floor dropping, damage
 * immunities, saved state, what follows a kill, the animation controller and the chase sound. Each
 * test spawns the entity at 0,65,0 with world()'s player placed at a chosen distance. Time then
 * advances through ticks(n), or goals and checkDespawn are called directly.
 */
package dev.zalrirex.spectrum11

import dev.zalrirex.spectrum11.api.ext.LevelExt.vars
import dev.zalrirex.spectrum11.entity.*
import dev.zalrirex.spectrum11.registry.*
import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket
import net.minecraft.world.damagesource.*
import net.minecraft.world.entity.*
import net.minecraft.world.entity.projectile.*
import net.minecraft.world.entity.vehicle.Boat
import net.minecraft.world.level.GameType
import net.minecraft.world.level.block.Blocks
import net.thebrokenscript.brokencore.impl.registry.BCClient
import org.junit.jupiter.api.Assertions.*
import software.bernie.geckolib.animation.Animation
import org.junit.jupiter.api.Test

class IntegrityTest {
    @Test fun `a summoned integrity stays frozen facing the player for 100 ticks and despawns 1200 ticks after`() {
        // Huge health keeps the player alive, so only the timers are under test.
        val p = world(10.5).apply { health = 1e9f }
        val e = p.spawn(S11Entities.INTEGRITY, 0, 65, 0)
        // Summoning stops sounds for the player and plays split on the client.
        assertTrue(p.connection.sent.any { it is ClientboundStopSoundPacket })
        assertEquals("spectrum_11:split", mc.soundManager.played.last().location.toString())
        assertEquals(listOf(100, 1200), listOf(e.timer, e.despawnTimer))
        p.ticks(99)
        // Through tick 99 it stays frozen at the block centre with AI off. Its yaw is about -90,
        // which faces +x, where the player stands.
        assertTrue(e.isNoAi && e.spawning && e.x == 0.5 && e.z == 0.5)
        assertEquals(-90f, e.yRot, 1f)
        p.ticks(1)
        assertFalse(e.isNoAi || e.spawning)
        // The despawn count starts at the freeing: the entity is still present after 100 + 1198 =
        // 1298 ticks and removed on tick 1299.
        p.ticks(1198)
        assertFalse(e.isRemoved)
        p.ticks(1)
        assertTrue(e.isRemoved)
    }

    @Test fun `after a sighting it chases and strikes the nearest player, never a spectator`() {
        val p = world(6.5).apply { health = 1e9f }
        val e = p.spawn(S11Entities.INTEGRITY, 0, 65, 0)
        p.ticks(140)
        // From 6 blocks away, within 140 ticks it has seen p, chased past x 2 and hit p.
        assertTrue(e.hasSeenPlayer && e.target === p && e.x > 2 && p.health < 1e9f)
        val other = p.server.addPlayer(0.5, 65.0, 3.5).apply { setGameMode(GameType.SPECTATOR) }
        e.target = other
        assertFalse(IntegrityEntity.CustomMeleeGoal(e, 1.2, false).canUse())
        p.discard()
        // With p gone only the spectator remains, and the chase refuses even with a sight test
        // that always passes.
        assertFalse(IntegrityEntity.ChaseGoal(e, 100, { true }, 128.0).canUse())
    }

    @Test fun `the chase outlasts lost sight by 100 ticks`() {
        val p = world(6.5)
        val e = p.spawn(S11Entities.INTEGRITY, 0, 65, 0)
        val goal = IntegrityEntity.ChaseGoal(e, 100, { false }, 128.0)
        assertFalse(goal.canUse())
        e.updateLastSeenTick()
        val chase = IntegrityEntity.ChaseGoal(e, 100, { e.hasSeenPlayer }, 128.0)
        assertTrue(chase.canUse())
        chase.start()
        // A wall at x 3 cuts sight to the player at 6.5 after the chase has started.
        for (y in 65..67) p.put(Blocks.STONE, 3, y, 0)
        // tickCount is advanced by hand. The chase goes on 99 ticks after the last sighting and
        // stops at 100, the span given to ChaseGoal.
        e.tickCount += 99
        assertTrue(chase.canContinueToUse())
        e.tickCount += 1
        assertFalse(chase.canContinueToUse())
    }

    @Test fun `once free it forces survival, breaks breakables, walks over cobwebs and clears boats`() {
        val p = world(0.5, 70.0, 30.5).apply { setGameMode(GameType.CREATIVE); put(Blocks.STONE, 0, 69, 30) }
        // Cobwebs fill a 5 by 5 column under the spawn from y 60 to 64, and 40 ticks after the
        // freeing the entity has sunk less than half a block into them.
        for (x in -2..2) for (z in -2..2) for (y in 60..64) p.put(Blocks.COBWEB, x, y, z)
        p.put(Blocks.GLASS, 5, 66, 5); p.put(Blocks.STONE, 5, 67, 5); p.put(Blocks.GLASS, 12, 66, 0)
        val boat = Boat(EntityType.BOAT, p.lvl).apply { setPos(20.0, 65.0, 0.0) }.also { p.lvl.addFreshEntity(it) }
        val e = p.spawn(S11Entities.INTEGRITY, 0, 65, 0)
        p.ticks(101)
        assertEquals(GameType.SURVIVAL, p.gameMode)
        // The glass at 5,66,5 is broken, while the stone above it and the glass at 12,66,0 are
        // left in place.
        assertEquals(listOf(Blocks.AIR, Blocks.STONE, Blocks.GLASS), listOf(BlockPos(5, 66, 5), BlockPos(5, 67, 5), BlockPos(12, 66, 0)).map { p.lvl.getBlockState(it).block })
        assertTrue(boat.isRemoved)
        p.ticks(40)
        assertTrue(e.y >= 64.5)
    }

    @Test fun `every 80 ticks it drops its floor when no player is higher, and a target over 30 blocks up pulls it there`() {
        // The player stands on its own stone at y 60, five blocks below the entity, so no player
        // is higher.
        val p = world(8.5, 60.0, 0.5).apply { health = 1e9f; put(Blocks.STONE, 8, 59, 0) }
        val e = p.spawn(S11Entities.INTEGRITY, 0, 65, 0)
        val blocks = p.lvl.blocks.size
        p.ticks(178)
        assertEquals(blocks, p.lvl.blocks.size)
        // No block goes for 178 ticks, and exactly one is gone at tick 179.
        p.ticks(1)
        assertEquals(blocks - 1, p.lvl.blocks.size)
        // A target at y 100, 35 blocks over the entity, lifts it above 99 in a single tick.
        val high = p.server.addPlayer(0.5, 100.0, 0.5).apply { health = 1e9f; put(Blocks.STONE, 0, 99, 0) }
        e.target = high
        p.ticks(1)
        assertTrue(e.y > 99)
    }

    @Test fun `wedged in blocks for over 40 checks it is lifted 2 blocks`() {
        val p = world(30.5)
        val e = p.spawn(S11Entities.INTEGRITY, 0, 65, 0)
        e.horizontalCollision = true; e.verticalCollision = true
        // Both collisions are set by hand. After 41 checks y is still 65, and the 42nd check lifts
        // it to 67.
        repeat(41) { e.checkDespawn() }
        assertEquals(65.0, e.y)
        e.checkDespawn()
        assertEquals(67.0, e.y)
    }

    @Test fun `listed damage and hits by arrows, players, potions and clouds do nothing, other damage hurts`() {
        val p = world(30.5)
        val e = p.spawn(S11Entities.INTEGRITY, 0, 65, 0)
        // Makes a throwaway entity from a constructor through a one-off EntityType, to act as a
        // direct attacker.
        fun <T : Entity> make(f: EntityType.EntityFactory<T>) = EntityType.Builder.of(f, MobCategory.MISC).build("x").create(p.lvl)!!
        val direct = listOf(p, make(::AbstractArrow), make(::ThrownPotion), make(::AreaEffectCloud))
        with(DamageTypes) { listOf(IN_FIRE, FALL, CACTUS, DROWN, LIGHTNING_BOLT, EXPLOSION, TRIDENT, FALLING_ANVIL, DRAGON_BREATH, WITHER, WITHER_SKULL) }
            .forEach { assertFalse(e.hurt(DamageSource(it), 1f)) }
        direct.forEach { assertFalse(e.hurt(DamageSource(DamageTypes.MOB_ATTACK, it), 1f)) }
        // None of the 11 listed types or the 4 direct attackers moved health from 10, while
        // generic damage of 4 leaves 10 - 4 = 6.
        assertEquals(10f, e.health)
        assertTrue(e.hurt(DamageSource(DamageTypes.GENERIC), 4f))
        assertEquals(6f, e.health)
    }

    @Test fun `its timers, spawning flag and last sighting survive a save and load`() {
        val p = world(30.5)
        val e = p.spawn(S11Entities.INTEGRITY, 0, 65, 0)
        p.ticks(30)
        e.updateLastSeenTick()
        // After 30 ticks the timer reads 100 - 30 = 70 and the entity is still spawning.
        // despawnTimer is still 1200 because it waits for the freeing, and the sighting just taken
        // gives 0.
        val copy = S11Entities.INTEGRITY.get().create(p.lvl)!!.apply { load(e.saveWithoutId(CompoundTag())) }
        assertEquals(listOf(70, true, 1200, true, 0), listOf(copy.timer, copy.spawning, copy.despawnTimer, copy.hasSeenPlayer, copy.getTicksSinceLastSeen()))
    }

    @Test fun `killing a player leaves an endgame entity in its place and sends three alerts`() {
        val p = world(3.5)
        val e = p.spawn(S11Entities.INTEGRITY, 0, 65, 0)
        BCClient.alerts.clear()
        // At 3 blocks the integrity kills the normal-health player within 120 ticks and removes
        // itself.
        p.ticks(120)
        assertTrue(p.isDeadOrDying && e.isRemoved)
        assertTrue(p.lvl.getEntities().any { it is IntegrityEndgameEntity && it.position().distanceTo(e.position()) < 0.5 })
        p.ticks(30)
        // Over the next 30 ticks the client gets three LWJGL Alert alerts, each with a text from
        // e.alerts.
        assertEquals(3, BCClient.alerts.count { it.first == "LWJGL Alert" && it.second in e.alerts })
    }

    @Test fun `its controller splits while spawning, holds when still, loops the chase when moving and stops for another procedure`() {
        val p = world(0.5, 60.0).apply { put(Blocks.STONE, 0, 59, 0) }
        val e = p.spawn(S11Entities.INTEGRITY, 0, 65, 0).apply { target = p }
        // The movement controller is looked up in GeckoLib's cache under the entity's uuid hash.
        val controller = e.getAnimatableInstanceCache().getManagerForId(e.uuid.hashCode().toLong()).animationControllers["movement"]!!
        // Renders a frame so the controller updates, then reads its one stage as an animation name
        // and loop type.
        val stages = { mc.renderFrame(); controller.currentRawAnimation!!.animationStages.single() }
        assertEquals("animation.event.S11split" to Animation.LoopType.HOLD_ON_LAST_FRAME, stages())
        p.ticks(100)
        // Freed but still standing with a target, it keeps holding split's last frame.
        assertEquals("animation.event.S11split" to Animation.LoopType.HOLD_ON_LAST_FRAME, stages())
        e.target = null
        p.ticks(1)
        e.navigation.moveTo(9.0, 65.0, 0.5, 1.0)
        p.ticks(1)
        // With no target and walking toward x 9, it switches to the looping chase.
        assertEquals("animation.integrity.s11chase" to Animation.LoopType.LOOP, stages())
        e.animProcedure = "dance"
        mc.renderFrame()
        // Any other animProcedure stops the controller at the next frame.
        assertTrue(controller.isStopped)
    }

    @Test fun `the chase loop plays for the player it targets only, and the level tells clients it is here`() {
        val p = world(30.5)
        val e = p.spawn(S11Entities.INTEGRITY, 0, 65, 0)
        // True while the last HIDE sound the client played is still active.
        val hide = { mc.soundManager.played.lastOrNull { it.location == S11Sounds.HIDE.get().location }?.let(mc.soundManager::isActive) == true }
        p.ticks(1)
        assertTrue(mc.level!!.vars.isIntegrityHere && !hide())
        e.target = p.server.addPlayer(0.5, 65.0, 9.5)
        p.ticks(1)
        // HIDE plays only while the target is this client's player. Once the entity is discarded,
        // a tick stops it and clears isIntegrityHere.
        assertFalse(hide())
        e.target = p
        p.ticks(1)
        assertTrue(hide())
        e.discard()
        p.ticks(1)
        assertFalse(hide() || mc.level!!.vars.isIntegrityHere)
    }
}
