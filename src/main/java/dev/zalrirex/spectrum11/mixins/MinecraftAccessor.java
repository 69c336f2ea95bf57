/*
 * Mixin accessor exposing Minecraft's private fontManager, so its FontManagerMixin extension can
 * reset glyph boxes across loaded fonts.
 */
package dev.zalrirex.spectrum11.mixins;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.font.FontManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Minecraft.class)
public interface MinecraftAccessor {
    @Accessor("fontManager")
    FontManager s11$getFontManager();
}
