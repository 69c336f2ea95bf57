// Stand-in for NeoForge's client events.
package net.neoforged.neoforge.client.event

import net.minecraft.client.gui.LayeredDraw
import net.minecraft.resources.ResourceLocation
import net.neoforged.bus.api.Event

abstract class ClientTickEvent : Event() { class Post : ClientTickEvent() }

class RegisterGuiLayersEvent(private val l: LayeredDraw) : Event() {
    /**
     * id is ignored here; NeoForge keys each layer by it.
     */
    fun registerAboveAll(id: ResourceLocation, layer: LayeredDraw.Layer) { l.add(layer) }
}

class RegisterDimensionSpecialEffectsEvent : Event() {
    fun register(id: ResourceLocation, fx: net.minecraft.client.renderer.DimensionSpecialEffects) { net.minecraft.client.renderer.DimensionSpecialEffects.EFFECTS[id] = fx }
}
