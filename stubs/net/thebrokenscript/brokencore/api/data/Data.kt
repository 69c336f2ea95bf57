// Stand-in for the core library's per-player data attachments.
package net.thebrokenscript.brokencore.api.data

import java.util.WeakHashMap
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.player.Player
import net.thebrokenscript.brokencore.api.registry.BrokenReg

class DataAttachment<T>(val id: ResourceLocation, private val factory: () -> T) {
    private val values = WeakHashMap<Player, T>()
    fun get(holder: Player) = values.getOrPut(holder, factory)
    fun set(holder: Player, value: T) { values[holder] = value }
}

object DataAttachments {
    fun <T> register(reg: BrokenReg, id: String, factory: () -> T) = DataAttachment(reg.loc(id), factory)
}
