// Stand-in for Minecraft's items and item stacks.
package net.minecraft.world.item

import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.food.FoodProperties

open class Item(val maxStackSize: Int = 64, private val food: FoodProperties? = null) {
    fun getFoodProperties(stack: ItemStack, entity: LivingEntity?) = food
}

object Items {
    val AIR = Item()
    val STICK = Item()
    val APPLE = Item(64, FoodProperties(4))
}

/**
 * This holds no count or components, and a null item reads as air.
 */
class ItemStack(private val item: Item?) {
    fun getItem() = item ?: Items.AIR
    fun getMaxStackSize() = getItem().maxStackSize

    companion object { val EMPTY = ItemStack(null) }
}
