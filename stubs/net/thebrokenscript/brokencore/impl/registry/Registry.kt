// Stand-in for the core library's own packets (forced crash, alert).
package net.thebrokenscript.brokencore.impl.registry

import net.minecraft.CrashReport
import net.minecraft.client.Minecraft
import net.thebrokenscript.brokencore.api.network.*

object BCClient { val alerts = mutableListOf<Pair<String, String>>() }

class ForceCrashPacket : S2CPacket<Unit>() {
    fun create() = create(Unit)
    override fun handle(data: Unit) = Minecraft.getInstance().delayCrash(CrashReport("Forced crash", IllegalStateException("Forced crash")))
}

object BCPackets : PacketInitializer() {
    val FORCE_CRASH = register(ForceCrashPacket())
    val ALERT = register(object : S2CPacket<Pair<String, String>>() {
        override fun handle(data: Pair<String, String>) { BCClient.alerts += data }
    })
}
