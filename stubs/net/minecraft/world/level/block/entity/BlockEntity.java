// Stand-in for Minecraft's block entity base.
package net.minecraft.world.level.block.entity;

public class BlockEntity {}
