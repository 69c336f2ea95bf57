/*
 * Removes chest lid effects from chest block entities. Both injections run at the head of their
 * targets and cancel unconditionally, so the vanilla bodies never run.
 */
package dev.zalrirex.spectrum11.mixins;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ChestBlockEntity.class)
public class ChestBlockEntityMixin {
    /**
     * Cancelling at HEAD skips the whole lid animation tick, so the lid never moves.
     */
    @Inject(method = "lidAnimateTick", at = @At("HEAD"), cancellable = true)
    private static void s11$notAnimate(Level level, BlockPos pos, BlockState state, ChestBlockEntity blockEntity, CallbackInfo ci) {
        ci.cancel();
    }

    /**
     * Cancelling here drops every sound that is passed to playSound.
     */
    @Inject(method = "playSound", at = @At("HEAD"), cancellable = true)
    private static void s11$noSound(Level level, BlockPos pos, BlockState state, SoundEvent sound, CallbackInfo ci) {
        ci.cancel();
    }
}
