package dev.zalrirex.spectrum11.mixins;

import net.minecraft.client.gui.components.tabs.GridLayoutTab;
import net.minecraft.client.gui.layouts.GridLayout;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the grid layout of a tab so its widgets can be visited from outside.
 */
@Mixin(GridLayoutTab.class)
interface GridLayoutTabAccessor {
    @Accessor("layout")
    GridLayout s11$getLayout();
}
