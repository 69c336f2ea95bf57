// Stand-in for Minecraft's items and item stacks (food items carry food properties).
package net.minecraft.world.item

import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.food.FoodProperties

open class Item(val maxStackSize: Int = 64, private val food: FoodProperties? = null) {
    fun getFoodProperties(stack: ItemStack, entity: LivingEntity?) = food
}

object Items {
    @JvmField val AIR = Item()
    @JvmField val STICK = Item()
    @JvmField val ENDER_PEARL = Item(16)
    @JvmField val APPLE = Item(64, FoodProperties(4))
}

class ItemStack(private val item: Item?, var count: Int = 1) {
    fun getItem() = item ?: Items.AIR
    fun getMaxStackSize() = getItem().maxStackSize

    companion object {
        @JvmField val EMPTY = ItemStack(null, 0)
    }
}
