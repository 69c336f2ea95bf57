// Stand-in for NeoForge's player events: logging in.
package net.neoforged.neoforge.event.entity.player

import net.minecraft.world.entity.player.Player
import net.neoforged.bus.api.Event

abstract class PlayerEvent(val entity: Player) : Event() { class PlayerLoggedInEvent(entity: Player) : PlayerEvent(entity) }
