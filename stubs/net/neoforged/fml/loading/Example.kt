// Stand-in for the game's launcher: boots the mod as the loader does and plays a short single-player session.
package net.neoforged.fml.loading

import net.minecraft.client.Minecraft
import net.minecraft.client.gui.components.SplashRenderer
import net.minecraft.client.gui.screens.TitleScreen
import net.minecraft.core.BlockPos
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.level.block.Blocks
import net.neoforged.api.distmarker.Dist
import net.thebrokenscript.brokencore.impl.registry.BCClient

object Example {
    private val booted by lazy { ModLoader.load(Dist.CLIENT) }

    /** Loads the mod once per JVM, as the loader does on a client. */
    @JvmStatic fun boot() = booted

    /** A single-player server with flat grass at y 64 around the origin, its player at x y z, joined by the client. */
    @JvmStatic fun startWorld(x: Double, y: Double, z: Double): ServerPlayer {
        boot()
        val server = MinecraftServer(true)
        val level = server.overworld()
        for (bx in -24..24) for (bz in -24..24) level.setBlock(BlockPos(bx, 64, bz), Blocks.GRASS_BLOCK.defaultBlockState(), 3)
        return server.addPlayer(x, y, z).also { Minecraft.getInstance().joinWorld(level, it) }
    }

    /** Usage: Example [ticks] [x,y,z] */
    @JvmStatic fun main(args: Array<String>) {
        val ticks = args.getOrNull(0)?.toIntOrNull() ?: 100
        val (x, y, z) = args.getOrNull(1)?.split(',')?.mapNotNull(String::toDoubleOrNull)?.takeIf { it.size == 3 } ?: listOf(0.5, 65.0, 0.5)
        boot()
        val mc = Minecraft.getInstance()
        mc.setScreen(TitleScreen(SplashRenderer("Also try the stand-in game!")))
        mc.tick()
        println("== title screen frame\n${mc.renderFrame()}")
        val player = startWorld(x, y, z)
        repeat(ticks) {
            player.server.tick()
            mc.tick()
        }
        println("== after $ticks ticks at ($x, $y, $z)")
        println("sounds: ${mc.soundManager.played.map { it.location }}")
        println("alerts: ${BCClient.alerts}")
        println("chat: ${mc.gui.chat.map { it.string }}")
        println("== HUD frame\n${mc.renderFrame()}")
    }
}
