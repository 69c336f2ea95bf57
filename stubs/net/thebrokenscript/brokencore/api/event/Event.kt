// Stand-in for the core library's random events and their scheduler.
package net.thebrokenscript.brokencore.api.event

import net.minecraft.resources.ResourceLocation
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.*
import net.minecraft.world.phys.Vec3

abstract class RandomEvent(val weight: Float) {
    open fun canExecute(level: ServerLevel, player: ServerPlayer, pos: Vec3) = true
    abstract fun execute(level: ServerLevel, player: ServerPlayer, pos: Vec3)
}

object RandomEvents {
    val factories = LinkedHashMap<ResourceLocation, () -> RandomEvent>()
    private var left = 6000
    var interval = 6000
        set(v) { field = v; left = v }

    fun tick(server: MinecraftServer) {
        if (--left > 0) return
        left = interval
        server.getAllLevels().forEach { l -> l.players().toList().forEach { runRandom(l, it) } }
    }

    fun runRandom(level: ServerLevel, player: ServerPlayer): RandomEvent? {
        val pos = player.position()
        val ok = factories.values.map { it() }.filter { it.canExecute(level, player, pos) }
        var r = level.random.nextFloat() * ok.sumOf { it.weight.toDouble() }
        return (ok.firstOrNull { r -= it.weight; r < 0 } ?: ok.lastOrNull())?.also { it.execute(level, player, pos) }
    }
}
