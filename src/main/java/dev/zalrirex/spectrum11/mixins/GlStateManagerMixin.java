/*
 * Skips OpenGL buffer clears while the local player's synced variables ask for it. _clear is
 * cancelled at its head whenever getPreventClear is true.
 */
package dev.zalrirex.spectrum11.mixins;

import com.mojang.blaze3d.platform.GlStateManager;

import dev.zalrirex.spectrum11.api.ext.PlayerExt;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GlStateManager.class)
public class GlStateManagerMixin {
    @Inject(method = "_clear", at = @At("HEAD"), cancellable = true)
    private static void s11$preventClear(int mask, boolean checkError, CallbackInfo ci) {
        var mc = Minecraft.getInstance();

        // With no player present, as on menu screens, the clear always runs.
        if (mc.player != null && PlayerExt.INSTANCE.getVars(mc.player).getPreventClear()) ci.cancel();
    }
}
