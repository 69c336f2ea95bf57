// Stand-in for FML's mod loading and the game's launcher (Example).
package net.neoforged.fml.loading

import java.lang.reflect.InvocationTargetException
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screens.TitleScreen
import net.minecraft.core.BlockPos
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.level.block.Blocks
import net.neoforged.api.distmarker.Dist
import net.neoforged.bus.api.*
import net.neoforged.fml.ModList
import net.neoforged.fml.common.Mod
import net.neoforged.neoforge.client.event.*
import net.thebrokenscript.brokencore.impl.registry.BCClient
import org.objectweb.asm.Type

object ModLoader {
    fun load(dist: Dist): IEventBus {
        // All mods here share one bus; NeoForge gives each mod container its own.
        val bus = BusBuilder.builder().build()
        val args = mapOf(IEventBus::class.java to bus, Dist::class.java to dist)
        val mod = Type.getType(Mod::class.java)
        for (a in ModList.get().allScanData.flatMap { it.annotations }) if (a.annotationType() == mod) {
            // Constructors may take only IEventBus and Dist here; FML also supplies the
            // ModContainer.
            val c = Class.forName(a.clazz().className).constructors.first { c -> c.parameterTypes.all { it in args } }
            try { c.newInstance(*c.parameterTypes.map(args::get).toTypedArray()) } catch (e: InvocationTargetException) { throw e.cause ?: e }
        }
        if (dist == Dist.CLIENT) {
            bus.post(RegisterDimensionSpecialEffectsEvent())
            bus.post(RegisterGuiLayersEvent(Minecraft.getInstance().gui.layers))
        }
        return bus
    }
}

object Example {
    private val booted by lazy { ModLoader.load(Dist.CLIENT) }

    fun boot() = booted

    fun startWorld(x: Double, y: Double, z: Double): ServerPlayer {
        boot()
        val level = MinecraftServer(true).overworld()
        for (bx in -24..24) for (bz in -24..24) level.setBlock(BlockPos(bx, 64, bz), Blocks.GRASS_BLOCK.defaultBlockState(), 3)
        return level.server.addPlayer(x, y, z) { Minecraft.getInstance().joinWorld(level, it) }
    }

    @JvmStatic fun main(args: Array<String>) {
        val ticks = args.getOrNull(0)?.toIntOrNull() ?: 100
        val (x, y, z) = args.getOrNull(1)?.split(',')?.mapNotNull(String::toDoubleOrNull)?.takeIf { it.size == 3 } ?: listOf(0.5, 65.0, 0.5)
        boot()
        val mc = Minecraft.getInstance()
        mc.setScreen(TitleScreen())
        mc.tick()
        println("== title screen frame\n${mc.renderFrame()}")
        val player = startWorld(x, y, z)
        for (c in args.getOrNull(2).orEmpty().split(';').filter(String::isNotBlank)) player.server.commands.performPrefixedCommand(player.createCommandSourceStack(), c.trim())
        repeat(ticks) { player.server.tick(); mc.tick() }
        println("== after $ticks ticks at ($x, $y, $z)\nsounds: ${mc.soundManager.played.map { it.location }}\nalerts: ${BCClient.alerts}\n" +
            "chat: ${mc.gui.chat.map { it.string }}\n== HUD frame\n${mc.renderFrame()}")
    }
}
