/*
 * Greys out the world-type selector on the create-world screen's world tab once the tab is built,
 * and keeps it inactive whenever the screen's UI state notifies its listeners.
 */
package dev.zalrirex.spectrum11.mixins;

import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.client.gui.screens.worldselection.CreateWorldScreen$WorldTab")
public abstract class WorldTabMixin {

	@Inject(method = "<init>", at = @At("TAIL"))
	private void s11$disableWorldTypeButton(CreateWorldScreen screen, CallbackInfo ci) {
		GridLayout layout = ((GridLayoutTabAccessor) (Object) this).s11$getLayout();

		WorldCreationUiState uiState = ((CreateWorldScreenAccessor) screen).s11$getUiState();

		layout.visitWidgets(widget -> {
			if (widget instanceof CycleButton<?> button) {
				try {
					Object value = button.getValue();
					// The world-type button is found by the type of its current value, not by its
					// position or label.
					if (value instanceof WorldCreationUiState.WorldTypeEntry) {
						button.active = false;
						// Each state change disables the button again; the listener ignores the
						// state it receives.
						uiState.addListener(state -> button.active = false);
					}
				} catch (Exception ignored) {

				}
			}
		});
	}
}
