// Stand-in for the core library's own packets (forced crash, alert) and the client-side alert list.
package net.thebrokenscript.brokencore.impl.registry

import net.minecraft.CrashReport
import net.minecraft.client.Minecraft
import net.thebrokenscript.brokencore.api.network.*

object BCClient {
    /** Alerts (title to message) shown on this client. */
    @JvmField val alerts = mutableListOf<Pair<String, String>>()
}

class ForceCrashPacket : S2CPacket<Unit>() {
    fun create() = create(Unit)
    override fun handle(data: Unit) { Minecraft.getInstance().delayCrash(CrashReport("Forced crash", IllegalStateException("Forced crash"))) }
}

class AlertPacket : S2CPacket<Pair<String, String>>() {
    override fun handle(data: Pair<String, String>) { BCClient.alerts += data }
}

object BCPackets : PacketInitializer() {
    @JvmField val FORCE_CRASH = register(ForceCrashPacket())
    @JvmField val ALERT = register(AlertPacket())
}
