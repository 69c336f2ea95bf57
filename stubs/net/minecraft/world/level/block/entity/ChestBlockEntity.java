// Stand-in for Minecraft's chest block entity: lid ticks and sounds.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity {
    public static final SoundEvent CHEST_OPEN = new SoundEvent(ResourceLocation.withDefaultNamespace("block.chest.open"));
    public float openness;
    public boolean open;

    public static void lidAnimateTick(Level level, BlockPos pos, BlockState state, ChestBlockEntity chest) {
        chest.openness = Math.max(0f, Math.min(1f, chest.openness + (chest.open ? 0.1f : -0.1f)));
    }

    public static void playSound(Level level, BlockPos pos, BlockState state, SoundEvent sound) {
        // Pitch is fixed at 1 here, unlike Minecraft, which picks 0.9 to 1.0 at random.
        level.playSound(null, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, SoundSource.BLOCKS, 0.5f, 1f);
    }
}
