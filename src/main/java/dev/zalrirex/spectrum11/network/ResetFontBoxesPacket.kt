package dev.zalrirex.spectrum11.network

import dev.zalrirex.spectrum11.mixins.MinecraftAccessor
import dev.zalrirex.spectrum11.mixinterfaces.FontManagerExt
import net.minecraft.client.Minecraft
import net.thebrokenscript.brokencore.api.network.S2CPacket

/** Carries the chance with which the client draws each glyph as a box from now on. */
class ResetFontBoxesPacket : S2CPacket<Float>() {
    override fun handle(data: Float) {
        val fontManager = (Minecraft.getInstance() as Any as MinecraftAccessor).`s11$getFontManager`()
        (fontManager as Any as FontManagerExt).`s11$resetBoxes`(data)
    }
}
