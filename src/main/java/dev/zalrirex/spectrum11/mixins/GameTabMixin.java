/*
 * Runs after the world creation screen's game tab is built. It finds every cycle button in the
 * tab's grid layout and disables it, reaching the private layout and UI state through two
 * accessors.
 */
package dev.zalrirex.spectrum11.mixins;

import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.client.gui.screens.worldselection.CreateWorldScreen$GameTab")
abstract class GameTabMixin {
    @Inject(method = "<init>", at = @At("TAIL"))
    private void s11$disableGameModeButton(CreateWorldScreen screen, CallbackInfo ci) {
        var grid = ((GridLayoutTabAccessor) this).s11$getLayout();
        var uiState = ((CreateWorldScreenAccessor) screen).s11$getUiState();

        // Keep the cycle buttons disabled, also after every UI state update re-enables them
        grid.visitWidgets(widget -> {
            if (widget instanceof CycleButton<?> cycleButton) {
                try {
                    cycleButton.active = false;
                    // One listener is registered per button, so each UI state update sets active
                    // back to false. Exceptions from either step are swallowed, so one failing
                    // button does not stop the visit to the rest.
                    uiState.addListener(state -> cycleButton.active = false);
                } catch (Exception ignored) {}
            }
        });
    }
}
