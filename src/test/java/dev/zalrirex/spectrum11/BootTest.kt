/*
 * Boots the game and checks that mod loading reached each registry: entity types, default
 * attributes, renderers, sounds, random events, block tags, language entries, packets, chase rules
 * and the player attachment. A second test checks that client setup registered the overworld
 * effects, the overlay layer and the mixins.
 */
package dev.zalrirex.spectrum11

import dev.zalrirex.spectrum11.client.S11OverlayLayer
import dev.zalrirex.spectrum11.mixins.MinecraftAccessor
import dev.zalrirex.spectrum11.registry.*
import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.DimensionSpecialEffects
import net.minecraft.client.renderer.entity.EntityRenderers
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.locale.Language
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.ai.attributes.*
import net.minecraft.world.item.*
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Blocks
import net.neoforged.fml.loading.Example
import net.thebrokenscript.brokencore.api.event.RandomEvents
import net.thebrokenscript.brokencore.api.registry.objects.ChaseRegistry
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class BootTest {
    /**
     * Boot runs before each test's body, because JUnit builds a fresh instance for every test by
     * default.
     */
    init { Example.boot() }

    @Test fun `loading runs every ForceRuntimeInit object and its registrations reach the game`() {
        // Maps short names to entries under the mod's namespace so they can be compared with the
        // held registry objects.
        val ids = { r: net.minecraft.core.Registry<*>, n: List<String> -> n.map { r.get(S11Reg.loc(it)) } }
        val types = ids(BuiltInRegistries.ENTITY_TYPE, listOf("integrity", "integrity_endgame", "integrity_watching", "chunk_remover"))
        // Matching the held objects shows the @ForceRuntimeInit registrations ran before the
        // registries closed.
        assertEquals(listOf(S11Entities.INTEGRITY, S11Entities.INTEGRITY_ENDGAME, S11Entities.INTEGRITY_WATCHING, S11Entities.CHUNK_REMOVER).map { it.get() }, types)
        assertEquals(2633.0, DefaultAttributes.getSupplier(S11Entities.INTEGRITY.get())!!.getValue(Attributes.ATTACK_DAMAGE))
        assertEquals(10.1, DefaultAttributes.getSupplier(S11Entities.INTEGRITY_WATCHING.get())!!.getValue(Attributes.ATTACK_KNOCKBACK))
        assertTrue(types.all { EntityRenderers.create(it as EntityType<*>) != null })
        assertTrue(ids(BuiltInRegistries.SOUND_EVENT, listOf("oneofus", "hide", "step", "split", "menu_music", "monitor", "moon_glitch", "psst")).all { it != null })
        // The list comparison includes key order, so reordering event registrations breaks this
        // check.
        assertEquals(listOf("moon_glitch", "noop", "inc_boxes", "paranoia", "psst", "inc_weight"), RandomEvents.factories.keys.map { it.path })
        assertTrue(BuiltInRegistries.BLOCK.isIn(S11Tags.MOVEMENT_REPLACE, Blocks.WATER) && BuiltInRegistries.BLOCK.isIn(S11Tags.BREAKABLES, Blocks.GLASS))
        assertEquals("Moon Glitch", Language.getInstance().getOrDefault("commands.spectrum_11.fx.moon_glitch"))
        // These are exact counts, so adding a packet or a chase rule means updating them.
        assertEquals(3, S11Packets.packets.size)
        assertEquals(1, ChaseRegistry.rules.size)
        assertEquals("player_vars", S11DataAttachments.PLAYER_VARIABLES.id.path)
    }

    @Test fun `client setup registers the overworld effects and the overlay layer, and the mixins are applied`() {
        assertTrue(DimensionSpecialEffects.forType(Level.OVERWORLD.location()) is S11DimensionsFX)
        assertTrue(S11OverlayLayer in Minecraft.getInstance().gui.layers.layers)
        assertTrue((Minecraft.getInstance() as Any) is MinecraftAccessor)
        // An apple stacking to only 1 shows the item mixin is in effect.
        assertEquals(1, ItemStack(Items.APPLE).getMaxStackSize())
    }
}
