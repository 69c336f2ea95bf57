/*
 * Caps any stack whose item has food properties at one per stack, by overriding getMaxStackSize
 * before vanilla computes it.
 */
package dev.zalrirex.spectrum11.mixins;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
abstract class ItemStackMixin {
    @Shadow @Final @Nullable private Item item;

    @Inject(method = "getMaxStackSize", at = @At("HEAD"), cancellable = true)
    void s11$fixFoodStackSize(CallbackInfoReturnable<Integer> cir) {
        // A null item falls through to the vanilla result. Food properties are looked up with a
        // null entity, so no entity-specific rules apply.
        if (item != null && item.getFoodProperties((ItemStack)(Object) this, null) != null)
            cir.setReturnValue(1);
    }
}
