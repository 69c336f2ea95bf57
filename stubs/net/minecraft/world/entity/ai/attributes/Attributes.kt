// Stand-in for Minecraft's entity attributes and per-type default attribute suppliers.
package net.minecraft.world.entity.ai.attributes

import net.minecraft.core.Holder
import net.minecraft.world.entity.EntityType

class Attribute(val id: String, val defaultValue: Double)

object Attributes {
    @JvmField val MAX_HEALTH: Holder<Attribute> = Holder.direct(Attribute("max_health", 20.0))
    @JvmField val MOVEMENT_SPEED: Holder<Attribute> = Holder.direct(Attribute("movement_speed", 0.7))
    @JvmField val ATTACK_DAMAGE: Holder<Attribute> = Holder.direct(Attribute("attack_damage", 2.0))
    @JvmField val ATTACK_KNOCKBACK: Holder<Attribute> = Holder.direct(Attribute("attack_knockback", 0.0))
    @JvmField val FOLLOW_RANGE: Holder<Attribute> = Holder.direct(Attribute("follow_range", 32.0))
    @JvmField val ARMOR: Holder<Attribute> = Holder.direct(Attribute("armor", 0.0))
    @JvmField val STEP_HEIGHT: Holder<Attribute> = Holder.direct(Attribute("step_height", 0.6))
}

class AttributeSupplier(private val values: Map<Holder<Attribute>, Double>) {
    fun getValue(attribute: Holder<Attribute>) = values[attribute] ?: attribute.value().defaultValue

    class Builder {
        val values = LinkedHashMap<Holder<Attribute>, Double>()
        fun add(attribute: Holder<Attribute>, value: Double) = apply { values[attribute] = value }
        fun add(attribute: Holder<Attribute>) = add(attribute, attribute.value().defaultValue)
        fun build() = AttributeSupplier(values.toMap())
    }
}

object DefaultAttributes {
    private val suppliers = HashMap<EntityType<*>, AttributeSupplier>()
    @JvmStatic fun getSupplier(type: EntityType<*>) = suppliers[type]
    @JvmStatic fun put(type: EntityType<*>, supplier: AttributeSupplier) { suppliers[type] = supplier }
}
