/*
 * Visits every glyph baked into a FontSet and asks each one that implements BakedGlyphExt to reset
 * its box with the given chance. FontManagerMixin calls this once per font set.
 */
package dev.zalrirex.spectrum11.mixins;

import dev.zalrirex.spectrum11.mixinterfaces.BakedGlyphExt;
import dev.zalrirex.spectrum11.mixinterfaces.FontSetExt;

import net.minecraft.client.gui.font.CodepointMap;
import net.minecraft.client.gui.font.FontSet;
import net.minecraft.client.gui.font.glyphs.BakedGlyph;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(FontSet.class)
public class FontSetMixin implements FontSetExt {
    @Shadow @Final private CodepointMap<BakedGlyph> glyphs;

    @Override
    public void s11$resetBoxes(float chance) {
        glyphs.forEach((idx, obj) -> {
            // Glyphs without the extension are left untouched.
            if (obj instanceof BakedGlyphExt ext)
                ext.s11$resetBox(chance);
        });
    }
}
