// Stand-in for NeoForge's server and level tick events.
package net.neoforged.neoforge.event.tick

import net.minecraft.server.MinecraftServer
import net.minecraft.world.level.Level
import net.neoforged.bus.api.Event

/**
 * Only Post here; NeoForge also has Pre.
 */
abstract class ServerTickEvent(val server: MinecraftServer) : Event() { class Post(server: MinecraftServer) : ServerTickEvent(server) }

abstract class LevelTickEvent(val level: Level) : Event() { class Post(level: Level) : LevelTickEvent(level) }
