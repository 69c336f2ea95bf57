// Stand-in for Minecraft's food properties.
package net.minecraft.world.food

class FoodProperties(nutrition: Int)
