/*
 * Mixin accessor for an OptionInstance's private tooltip and value set and for the
 * BOOLEAN_TO_STRING stringifier. OptionsMixin uses it to copy these into a rebuilt option.
 */
package dev.zalrirex.spectrum11.mixins;

import net.minecraft.client.OptionInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(OptionInstance.class)
interface OptionInstanceAccessor<T> {
    @Accessor("tooltip")
    OptionInstance.TooltipSupplier<T> getTooltip();

    @Accessor("values")
    OptionInstance.ValueSet<T> getValues();

    @Accessor("BOOLEAN_TO_STRING")
    OptionInstance.CaptionBasedToString<T> getValueStringifier();
}
