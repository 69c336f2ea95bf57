/*
 * Mixin invoker that lets other code call BlockBehaviour's protected getSoundType for a block
 * state and get back its SoundType.
 */
package dev.zalrirex.spectrum11.mixins;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(BlockBehaviour.class)
public interface BlockBehaviourAccessor {
    @Invoker("getSoundType")
    SoundType s11$getSoundType(BlockState state);
}
