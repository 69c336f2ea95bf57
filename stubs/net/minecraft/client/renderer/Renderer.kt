// Stand-in for Minecraft's dimension effects, render types, buffers.
package net.minecraft.client.renderer

import com.mojang.blaze3d.vertex.BufferBuilder
import net.minecraft.resources.ResourceLocation as RL
import net.minecraft.world.phys.Vec3

/**
 * Arguments are dropped; Minecraft keeps them for clouds, sky and lighting.
 */
abstract class DimensionSpecialEffects(cloud: Float, ground: Boolean, sky: SkyType, bright: Boolean, ambient: Boolean) {
    abstract fun getBrightnessDependentFogColor(color: Vec3, sunHeight: Float): Vec3
    abstract fun isFoggyAt(x: Int, y: Int): Boolean
    enum class SkyType { NORMAL }
    companion object {
        internal val EFFECTS = HashMap<RL, DimensionSpecialEffects>()
        fun forType(id: RL) = EFFECTS[id]
    }
}

data class RenderType(val name: String, val texture: RL) {
    companion object {
        fun entityTranslucent(t: RL) = RenderType("entity_translucent", t)
        fun eyes(t: RL) = RenderType("eyes", t)
        fun text(t: RL) = RenderType("text", t)
    }
}

interface MultiBufferSource {
    fun getBuffer(type: RenderType): com.mojang.blaze3d.vertex.VertexConsumer
    class BufferSource : MultiBufferSource {
        val buffers = LinkedHashMap<RenderType, BufferBuilder>()
        override fun getBuffer(type: RenderType) = buffers.getOrPut(type) { BufferBuilder() }
    }
}
