// Stand-in for Minecraft's attributes and default suppliers.
package net.minecraft.world.entity.ai.attributes

import net.minecraft.core.Holder
import net.minecraft.world.entity.EntityType

class Attribute(id: String, val defaultValue: Double)

object Attributes {
    private fun a(id: String, v: Double) = Holder.direct(Attribute(id, v))
    val MAX_HEALTH = a("max_health", 20.0)
    val MOVEMENT_SPEED = a("movement_speed", 0.7)
    val ATTACK_DAMAGE = a("attack_damage", 2.0)
    val ATTACK_KNOCKBACK = a("attack_knockback", 0.0)
    val FOLLOW_RANGE = a("follow_range", 32.0)
    val ARMOR = a("armor", 0.0)
    val STEP_HEIGHT = a("step_height", 0.6)
}

class AttributeSupplier(private val values: Map<Holder<Attribute>, Double>) {
    /**
     * A missing attribute falls back to its default here, while Minecraft's supplier throws for an
     * attribute it was not built with.
     */
    fun getValue(attribute: Holder<Attribute>) = values[attribute] ?: attribute.value().defaultValue

    class Builder {
        private val values = LinkedHashMap<Holder<Attribute>, Double>()
        fun add(attribute: Holder<Attribute>, value: Double) = apply { values[attribute] = value }
        fun add(attribute: Holder<Attribute>) = add(attribute, attribute.value().defaultValue)
        fun build() = AttributeSupplier(values.toMap())
    }
}

object DefaultAttributes {
    private val suppliers = HashMap<EntityType<*>, AttributeSupplier>()
    fun getSupplier(type: EntityType<*>) = suppliers[type]
    fun put(type: EntityType<*>, supplier: AttributeSupplier) { suppliers[type] = supplier }
}
