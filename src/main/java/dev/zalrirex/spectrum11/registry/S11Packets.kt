/*
 * Registers three network packets through PacketInitializer and keeps each returned instance in a
 * field.
 */
package dev.zalrirex.spectrum11.registry

import dev.zalrirex.spectrum11.ForceRuntimeInit
import dev.zalrirex.spectrum11.network.MapVarsSyncPacket
import dev.zalrirex.spectrum11.network.PlayerVarsSyncPacket
import dev.zalrirex.spectrum11.network.ResetFontBoxesPacket
import net.thebrokenscript.brokencore.api.network.PacketInitializer

@ForceRuntimeInit
object S11Packets : PacketInitializer() {
    /**
     * JvmField exposes these as plain static fields to Java code. The register calls run in the
     * order they are declared.
     */
    @JvmField
    val MAP_VARS_SYNC: MapVarsSyncPacket = register(MapVarsSyncPacket())

    @JvmField
    val PLAYER_VARS_SYNC: PlayerVarsSyncPacket = register(PlayerVarsSyncPacket())

    @JvmField
    val RESET_FONT_BOXES: ResetFontBoxesPacket = register(ResetFontBoxesPacket())

}
