/*
 * Draws a version label at the top-left of the HUD while a level and player exist and the debug
 * screen is hidden. When the level's vars report isIntegrityHere, each frame has an 80% chance of
 * showing the garbled label instead, so the text flickers.
 */
package dev.zalrirex.spectrum11.client

import com.mojang.blaze3d.systems.RenderSystem
import dev.zalrirex.spectrum11.api.ext.LevelExt
import net.minecraft.client.DeltaTracker
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.GuiGraphics
import net.minecraft.client.gui.LayeredDraw
import net.neoforged.api.distmarker.Dist
import net.neoforged.api.distmarker.OnlyIn

@OnlyIn(Dist.CLIENT)
object S11OverlayLayer: LayeredDraw.Layer {
    override fun render(gg: GuiGraphics, deltaTracker: DeltaTracker) {
        val mc = Minecraft.getInstance()
        RenderSystem.enableBlend()
        val level = mc.level ?: return

        if (mc.player != null) {
            if (!mc.gui.debugOverlay.showDebugScreen()) {
                if (with(LevelExt) { level.vars.isIntegrityHere }) {
                    // This check is rolled again on every frame, so the normal label shows on
                    // about one frame in five.
                    if (level.random.nextFloat() < 0.8)
                        gg.drawString(mc.font, "Minecraft Alpha ?????????", 5, 5, 0xFFFFFF)
                    else gg.drawString(mc.font, "Minecraft Alpha v1.1.2_01", 5, 5, 0xFFFFFF)
                } else {
                    gg.drawString(mc.font, "Minecraft Alpha v1.1.2_01", 5, 5, 0xFFFFFF)
                }
            }
        }

        // Restores the blend state so layers drawn after this one are not affected.
        RenderSystem.disableBlend()
    }
}
