// Stand-in for Minecraft's integrated server: levels, players joining, tasks, ticks, saving, commands.
package net.minecraft.server

import net.minecraft.commands.*
import net.minecraft.server.level.*
import net.minecraft.world.level.Level
import net.neoforged.neoforge.common.NeoForge
import net.neoforged.neoforge.event.RegisterCommandsEvent
import net.neoforged.neoforge.event.entity.player.PlayerEvent
import net.neoforged.neoforge.event.tick.ServerTickEvent

open class MinecraftServer(val isSingleplayer: Boolean = true) {
    /**
     * Only the overworld exists; Minecraft also has the Nether and the End.
     */
    private val levels = linkedMapOf(Level.OVERWORLD to ServerLevel(this))
    private val tasks = ArrayDeque<Runnable>()
    val commands = Commands()
    val log = mutableListOf<String>()

    init { NeoForge.EVENT_BUS.post(RegisterCommandsEvent(commands.dispatcher)) }

    fun overworld() = levels.getValue(Level.OVERWORLD)
    fun getAllLevels() = levels.values
    fun execute(task: Runnable) { tasks += task }
    // The player logs in once it is in the level and its client (if any) is connected.
    fun addPlayer(x: Double, y: Double, z: Double, connect: (ServerPlayer) -> Unit = {}) = ServerPlayer(this, overworld()).also {
        it.setPos(x, y, z); overworld().addFreshEntity(it); connect(it)
        NeoForge.EVENT_BUS.post(PlayerEvent.PlayerLoggedInEvent(it))
    }

    fun tick() {
        while (tasks.isNotEmpty()) tasks.removeFirst().run()
        levels.values.forEach { it.tick() }
        NeoForge.EVENT_BUS.post(ServerTickEvent.Post(this))
    }

    /**
     * Only saved data is written; arguments are ignored and true is always returned.
     */
    fun saveEverything(suppressLogs: Boolean, flush: Boolean, force: Boolean): Boolean { levels.values.forEach { it.dataStorage.save() }; return true }
    fun createCommandSourceStack() = CommandSourceStack(overworld(), null) { log += it.string }
}
