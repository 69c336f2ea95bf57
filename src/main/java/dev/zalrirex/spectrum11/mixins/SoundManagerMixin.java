/*
 * Blocks background music. Both play and playDelayed pass their sound to one shared check, which
 * cancels the call when the sound's location starts with minecraft:music.
 */
package dev.zalrirex.spectrum11.mixins;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SoundManager.class)
public class SoundManagerMixin {
    @Unique
    private void s11$checkMusic(SoundInstance sound, CallbackInfo ci) {
        // A null sound passes through unchanged, leaving the vanilla method to handle it.
        if (sound == null) return;

        String location = sound.getLocation().toString();

        // Any location under this prefix is blocked whatever follows it; all other sounds reach
        // vanilla.
        if (location.startsWith("minecraft:music")) {
            ci.cancel();
        }
    }

    @Inject(method = "play", at = @At("HEAD"), cancellable = true)
    private void injectPlayDirect(SoundInstance sound, CallbackInfo ci) {
        s11$checkMusic(sound, ci);
    }

    @Inject(method = "playDelayed", at = @At("HEAD"), cancellable = true)
    private void injectPlayDelayed(SoundInstance sound, int delay, CallbackInfo ci) {
        s11$checkMusic(sound, ci);
    }
}
