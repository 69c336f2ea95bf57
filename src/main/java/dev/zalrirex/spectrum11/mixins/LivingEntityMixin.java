/*
 * Changes two living entity behaviours. Items with food properties can no longer start being used,
 * and the arm swing duration is replaced by a fixed base that shortens under a dig speed effect.
 */
package dev.zalrirex.spectrum11.mixins;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectUtil;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public class LivingEntityMixin {
    @Inject(method = "startUsingItem", at = @At("HEAD"), cancellable = true)
    private void s11$onStartUsingItem(InteractionHand hand, CallbackInfo ci) {
        var entity = (LivingEntity)(Object) this;
        ItemStack stack = entity.getItemInHand(hand);

        // Cancelling before vanilla code runs means no use action starts, in either hand, for any
        // item with food properties.
        if (stack.getItem().getFoodProperties(stack, entity) != null) {
            ci.cancel();
        }
    }

    @ModifyReturnValue(method = "getCurrentSwingDuration()I", at = @At("RETURN"))
    private int s11$modifyCurrentSwingDuration(int currentSwingDuration) {
        // The vanilla value is ignored: the base is 9, and dig speed amplification lowers it. For
        // example, an amplification of 1 gives 9 - 2 = 7.
        if (MobEffectUtil.hasDigSpeed((LivingEntity)(Object) this))
            return 9 - (1 + MobEffectUtil.getDigSpeedAmplification((LivingEntity)(Object) this));
        return 9;
    }
}
