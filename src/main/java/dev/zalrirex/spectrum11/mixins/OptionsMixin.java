/*
 * Adjusts two client options. While a level is loaded, the effective render distance is capped at
 * 8, or forced to 2 when the level's moonGlitch variable is positive. The ambient occlusion option
 * is rebuilt so that it starts at false.
 */
package dev.zalrirex.spectrum11.mixins;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import dev.zalrirex.spectrum11.api.ext.LevelExt;
import dev.zalrirex.spectrum11.network.MapVariables;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Options.class)
public class OptionsMixin {
    @ModifyReturnValue(method = "getEffectiveRenderDistance", at = @At("RETURN"))
    public int s11$modifyRenderDistance(int original) {
        var level = Minecraft.getInstance().level;

        if (level == null)
            return original;

        MapVariables vars = LevelExt.INSTANCE.getVars(level);
        // For example, an original distance of 12 becomes 8 and 6 stays 6, while any positive
        // moonGlitch gives 2 regardless of the original.
        if (vars.getMoonGlitch() > 0)
            return 2;
        return Math.min(original, 8);
    }

    @Inject(method = "ambientOcclusion", at = @At("RETURN"), cancellable = true)
    private static void s11$disableAmbientOcclusion(CallbackInfoReturnable<OptionInstance<Boolean>> cir) {
        var original = cir.getReturnValue();
        var accessor = (OptionInstanceAccessor<Boolean>) (Object) original;

        // The copy keeps the caption text, tooltip, stringifier and allowed values, but starts at
        // false and has a no-op change callback, so toggling it triggers nothing.
        var modified = new OptionInstance<Boolean>(
                original.caption.getString(),
                accessor.getTooltip(),
                accessor.getValueStringifier(),
                accessor.getValues(),
                false,
                v -> {});

        cir.setReturnValue(modified);
    }
}
