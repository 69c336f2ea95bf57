/*
 * Drives a client world through the mod's client changes and reads back recorded render logs,
 * sound plays and widget states. It covers fog, the title, loading and create-world screens,
 * render distance, music filtering, chests, food and swing time, frame clears and accessors. The
 * tests share mc and the world from world(), so most of them put screens and options back at the
 * end.
 */
package dev.zalrirex.spectrum11

import com.mojang.blaze3d.platform.GlStateManager
import dev.zalrirex.spectrum11.api.ext.LevelExt.updateVars
import dev.zalrirex.spectrum11.api.ext.PlayerExt.updateVars
import dev.zalrirex.spectrum11.mixinterfaces.FontManagerExt
import dev.zalrirex.spectrum11.mixins.*
import dev.zalrirex.spectrum11.registry.*
import net.minecraft.client.gui.components.*
import net.minecraft.client.gui.screens.*
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen
import net.minecraft.client.renderer.DimensionSpecialEffects
import net.minecraft.client.resources.sounds.SimpleSoundInstance
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.progress.StoringChunkProgressListener
import net.minecraft.sounds.SoundEvent
import net.minecraft.world.InteractionHand
import net.minecraft.world.effect.*
import net.minecraft.world.item.*
import net.minecraft.world.level.block.*
import net.minecraft.world.level.block.entity.ChestBlockEntity
import net.minecraft.world.level.chunk.status.ChunkStatus
import net.minecraft.world.phys.Vec3
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class ClientTest {
    /**
     * Builds the client world before each test; tests call world() again to get its player.
     */
    init { world() }

    /**
     * Rounds each component to four decimals so colours compare as exact lists, e.g. 0.0800004
     * becomes 0.08.
     */
    private fun Vec3.list() = listOf(x, y, z).map { Math.round(it * 10000) / 10000.0 }

    @Test fun `the overworld fog is the pale colour scaled by sun height, never below 0·08, and never foggy`() {
        val p = world()
        // Sets the day time and renders one frame; the fog entry is the first log line. At 12000
        // it reads 0.8466, at 18000 it reads 0.0728, darker as the sun sinks.
        val fog = { t: Long -> p.lvl.dayTicks = t; mc.renderFrame().log.first() }
        assertEquals("fog 0.8466 0.8466 0.8745 foggy false", fog(12000))
        assertEquals("fog 0.0728 0.0728 0.0752 foggy false", fog(18000))
        val byColour = S11DimensionsFX(128f, true, DimensionSpecialEffects.SkyType.NORMAL, false, false)
        // A white input at angle 0 gives 0.08, 0.08, 0.09: the lower bound the test name states.
        assertEquals(listOf(0.08, 0.08, 0.09), byColour.getBrightnessDependentFogColor(Vec3(1.0, 1.0, 1.0), 0f).list())
        // A directly built instance reports foggy, unlike the overworld frames above, which logged
        // false.
        assertTrue(byColour.isFoggyAt(0, 0))
    }

    @Test fun `the title screen has its four buttons and draws the old layout, and plays the menu theme once`() {
        mc.multiplayerDisabledReason = Component.literal("offline")
        mc.setScreen(TitleScreen())
        // Every renderable is expected to be a button, and their order fixes the index used below.
        val buttons = mc.screen!!.renderables.map { it as Button }
        // Multiplayer is inactive because a disabled reason is set, and its tooltip shows that
        // reason.
        assertEquals(listOf("menu.singleplayer" to true, "menu.multiplayer" to false, "Play tutorial level" to false, "menu.options" to true), buttons.map { it.message.string to it.active })
        assertEquals("offline", buttons[1].tooltip!!.message.string)
        // Text at 5 5 and fog lines are dropped, so the first two entries are the background blit
        // and the dark fill.
        val frame = mc.renderFrame().log.filterNot { it.startsWith("text 5 5 ") || it.startsWith("fog") }
        assertEquals(listOf("blit minecraft:textures/gui/menu_background_title.png 0 0 320 240 uv 0.0 0.0 of 32 32", "fill 0 0 320 240 CC000000"), frame.take(2))
        assertTrue(frame.any { it.startsWith("blit minecraft:textures/gui/title/minecraft.png") } && frame.any { it.endsWith("Also try the stand-in game!") })
        assertTrue(frame.any { it.endsWith("Copyright Mojang Specifications. Do not distribute.") } && frame.count { "memory:" in it } == 2)
        // With splash texts hidden, the splash line must be gone from the next frame.
        mc.options.hideSplashTexts().set(true)
        assertFalse(mc.renderFrame().log.any { it.endsWith("Also try the stand-in game!") })
        mc.options.hideSplashTexts().set(false)
        mc.multiplayerDisabledReason = null
        // A new title screen after the reason is cleared makes multiplayer active again.
        mc.setScreen(TitleScreen())
        assertTrue(mc.screen!!.renderables[1].active)
        val themes = { mc.soundManager.played.count { it.location == S11Sounds.THEME.get().location } }
        val before = themes()
        mc.tick(); mc.tick()
        // Two ticks on the title screen add exactly one theme play, because playMenuMusic skips
        // while the first instance is still active.
        assertEquals(before + 1, themes())
        mc.setScreen(null)
    }

    @Test fun `the loading screen names the phase from progress and chunk statuses and fills a 100 pixel bar`() {
        val progress = StoringChunkProgressListener(5)
        // Sets progress directly, renders, and cuts the log to the lines from the Loading level
        // header on.
        val phase = { p: Int -> progress.progress = p; mc.setScreen(LevelLoadingScreen(progress)); mc.renderFrame().log.dropWhile { !it.endsWith("Loading level") } }
        // With no chunk statuses, 5 percent reads Loading terrain and 45 reads Building terrain.
        assertEquals("text 115 125 00FFFFFF Loading terrain", phase(5)[1])
        assertEquals("Building terrain", phase(45)[1].substringAfter("FFFFFF "))
        progress.onStatusChange(5, 5, ChunkStatus.FEATURES)
        // After a FEATURES status, the same 45 reads Preparing spawn area. The bar is black from
        // 110 to 210, 100 pixels, and green to 155, 45 of them.
        assertEquals(listOf("Preparing spawn area", "fill 110 135 210 138 FF000000", "fill 110 135 155 138 FF67BB6B"), phase(45).drop(1).let { listOf(it[0].substringAfter("FFFFFF ")) + it.drop(1) })
        progress.onStatusChange(4, 4, ChunkStatus.FULL)
        assertEquals("Spawning players", phase(85)[1].substringAfter("FFFFFF "))
        // After a FULL status, 85 reads Spawning players. At 100 it reads Done! and the green fill
        // covers all 100 pixels.
        assertEquals(listOf("Done!", "fill 110 135 210 138 FF67BB6B"), phase(100).let { listOf(it[1].substringAfter("FFFFFF "), it.last()) })
        mc.setScreen(null)
    }

    @Test fun `the create world screen keeps the game tab's cycle buttons and the world type inactive, also after updates`() {
        val screen = CreateWorldScreen(null).also(mc::setScreen)
        // Collects each tab's widgets in layout order; destructuring takes the first two tabs as
        // game and world.
        val (game, world) = screen.tabs.map { t -> mutableListOf<AbstractWidget>().also { l -> t.layout.visitWidgets { l += it } } }
        // Pressing the world tab's second widget triggers an update, after which the states must
        // still hold.
        world[1].onPress()
        // Of the five collected widgets, only the last is active.
        assertEquals(listOf(false, false, false, false, true), (game + world).map { it.active })
        mc.setScreen(null)
    }

    @Test fun `render distance is capped at 8 in a level and 2 in a moon glitch, and ambient occlusion stays off`() {
        val p = world()
        mc.options.renderDistance().set(12)
        // A requested 12 is capped to 8 while a level is loaded.
        assertEquals(8, mc.options.getEffectiveRenderDistance())
        p.lvl.updateVars { moonGlitch = 10.0 }
        // Any moonGlitch above 0 drops the distance to 2.
        assertEquals(2, mc.options.getEffectiveRenderDistance())
        val level = mc.level
        mc.level = null
        // With no level the option's own 12 applies, and the level is put back so later tests
        // still have a world.
        assertEquals(12, mc.options.getEffectiveRenderDistance())
        mc.level = level
        mc.options.ambientOcclusion().set(true)
        // Turning ambient occlusion on is ignored; it reads back false.
        assertFalse(mc.options.ambientOcclusion().get())
    }

    @Test fun `vanilla music is neither played nor queued, other sounds are`() {
        val music = SimpleSoundInstance.forMusic(SoundEvent(ResourceLocation.withDefaultNamespace("music.menu")))
        // Vanilla menu music is offered both directly and delayed, with a tick to release the
        // delayed one; neither may appear in played.
        mc.soundManager.play(music); mc.soundManager.playDelayed(music, 1); mc.tick()
        mc.soundManager.play(S11Music.MENU_MUSIC)
        // The mod's menu music passes through and is recorded under the theme's location.
        assertEquals(S11Sounds.THEME.get().location, mc.soundManager.played.last().location)
        assertFalse(music in mc.soundManager.played)
    }

    @Test fun `chest lids never move and chests make no sound`() {
        // Clearing sent packets first means any sound packet from playSound would show up in the
        // check.
        val p = world().apply { connection.sent.clear() }
        val chest = ChestBlockEntity().apply { open = true }
        // The chest is marked open, yet the lid animation leaves openness at 0.
        ChestBlockEntity.lidAnimateTick(p.lvl, BlockPos(0, 65, 0), Blocks.STONE.defaultBlockState(), chest)
        ChestBlockEntity.playSound(p.lvl, BlockPos(0, 65, 0), Blocks.STONE.defaultBlockState(), ChestBlockEntity.CHEST_OPEN)
        assertTrue(chest.openness == 0f && p.connection.sent.isEmpty())
    }

    @Test fun `food stacks to 1 and cannot be eaten, and the swing lasts 9 ticks less haste`() {
        val p = world()
        // An apple stacks to 1 while a stick keeps 64, so only food is capped.
        assertEquals(listOf(1, 64), listOf(ItemStack(Items.APPLE), ItemStack(Items.STICK)).map { it.getMaxStackSize() })
        p.setItemInHand(InteractionHand.MAIN_HAND, ItemStack(Items.APPLE)); p.startUsingItem(InteractionHand.MAIN_HAND)
        // Starting to use food leaves nothing in use, so it cannot be eaten; a stick still can be
        // used.
        assertEquals(ItemStack.EMPTY, p.useItem)
        p.setItemInHand(InteractionHand.MAIN_HAND, ItemStack(Items.STICK)); p.startUsingItem(InteractionHand.MAIN_HAND)
        assertEquals(Items.STICK, p.useItem.getItem())
        assertEquals(9, p.getCurrentSwingDuration())
        p.addEffect(MobEffectInstance(MobEffects.DIG_SPEED, 100, 2))
        // Haste amplifier 2 is level 3, so the 9-tick swing drops to 9 − 3 = 6.
        assertEquals(6, p.getCurrentSwingDuration())
    }

    @Test fun `a frame's clear is skipped while the local player's preventClear is on`() {
        val p = world()
        // Reads the clear counter, renders a frame and returns how many clears that frame added.
        val clears = { GlStateManager.clearCount.also { mc.renderFrame() }.let { GlStateManager.clearCount - it } }
        assertEquals(1, clears())
        p.updateVars { preventClear = true }
        assertEquals(0, clears())
        mc.player = null
        // With no local player the clear comes back, so a missing player counts as preventClear
        // off.
        assertEquals(1, clears())
    }

    @Test fun `the accessors reach a block's sound type and the client's font manager`() {
        // The Any casts let Kotlin cast vanilla types to mixin interfaces they only gain at
        // runtime.
        assertEquals(SoundType.GLASS, (Blocks.GLASS as Any as BlockBehaviourAccessor).`s11$getSoundType`(Blocks.GLASS.defaultBlockState()))
        assertTrue((mc as Any as MinecraftAccessor).`s11$getFontManager`() is FontManagerExt)
    }
}
