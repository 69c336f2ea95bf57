// Stand-in for NeoForge's client events: client ticks, GUI layer and dimension effects registration.
package net.neoforged.neoforge.client.event

import net.minecraft.client.gui.LayeredDraw
import net.minecraft.client.renderer.DimensionSpecialEffects
import net.minecraft.resources.ResourceLocation
import net.neoforged.bus.api.Event

abstract class ClientTickEvent : Event() {
    class Pre : ClientTickEvent()
    class Post : ClientTickEvent()
}

/** Posted on the mod bus with Minecraft.getInstance().gui.layers. */
class RegisterGuiLayersEvent(private val layers: LayeredDraw) : Event() {
    fun registerAboveAll(id: ResourceLocation, layer: LayeredDraw.Layer) { layers.add(layer) }
}

/** Posted on the mod bus; DimensionSpecialEffects.forType finds what was registered. */
class RegisterDimensionSpecialEffectsEvent : Event() {
    fun register(id: ResourceLocation, effects: DimensionSpecialEffects) { DimensionSpecialEffects.EFFECTS[id] = effects }
}
