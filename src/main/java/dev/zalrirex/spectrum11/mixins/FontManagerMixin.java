/*
 * Adds a font-wide reset to FontManager. s11$resetBoxes passes the chance value to each loaded
 * font set that implements FontSetExt, and that set then resets its baked glyphs.
 */
package dev.zalrirex.spectrum11.mixins;

import dev.zalrirex.spectrum11.mixinterfaces.FontManagerExt;
import dev.zalrirex.spectrum11.mixinterfaces.FontSetExt;

import java.util.Map;

import net.minecraft.client.gui.font.FontManager;
import net.minecraft.client.gui.font.FontSet;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(FontManager.class)
public class FontManagerMixin implements FontManagerExt {
    @Shadow
    @Final
    private Map<ResourceLocation, FontSet> fontSets;

    @Override
    public void s11$resetBoxes(float chance) {
        for (var set : fontSets.values()) {
            // The instanceof check skips any set without the extension instead of failing on a
            // cast.
            if (set instanceof FontSetExt ext)
                ext.s11$resetBoxes(chance);
        }
    }
}
