// Stand-in for the core library's random events and their scheduler.
package net.thebrokenscript.brokencore.api.event

import net.minecraft.resources.ResourceLocation
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.*
import net.minecraft.world.phys.Vec3

abstract class RandomEvent(val weight: Float) {
    open fun canExecute(level: ServerLevel, player: ServerPlayer, pos: Vec3): Boolean = true
    abstract fun execute(level: ServerLevel, player: ServerPlayer, pos: Vec3)
}

/** Every [interval] server ticks, runs one weighted random event for each player of each level. */
object RandomEvents {
    @JvmField val factories = LinkedHashMap<ResourceLocation, () -> RandomEvent>()
    var countdown = 6000
    var interval = 6000
        set(v) { field = v; countdown = v }

    fun tick(server: MinecraftServer) {
        if (--countdown > 0) return
        countdown = interval
        server.getAllLevels().forEach { l -> l.players().toList().forEach { runRandom(l, it) } }
    }

    /** Picks by weight among fresh events whose canExecute holds, runs it and returns it (null if none). */
    fun runRandom(level: ServerLevel, player: ServerPlayer): RandomEvent? {
        val pos = player.position()
        val ok = factories.values.map { it() }.filter { it.canExecute(level, player, pos) }
        var r = level.random.nextFloat() * ok.sumOf { it.weight.toDouble() }
        val e = ok.firstOrNull { r -= it.weight; r < 0 } ?: ok.lastOrNull() ?: return null
        e.execute(level, player, pos)
        return e
    }
}
