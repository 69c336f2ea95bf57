/*
 * Mixin accessor that reads the private uiState of a CreateWorldScreen; GameTabMixin casts the
 * screen to it to reach the creation UI state.
 */
package dev.zalrirex.spectrum11.mixins;

import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(CreateWorldScreen.class)
interface CreateWorldScreenAccessor {
    @Accessor("uiState")
    WorldCreationUiState s11$getUiState();
}
