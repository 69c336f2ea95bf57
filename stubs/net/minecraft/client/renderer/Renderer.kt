// Stand-in for Minecraft's render setup: dimension effects by id, render types and a recording buffer source.
package net.minecraft.client.renderer

import com.mojang.blaze3d.vertex.*
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.phys.Vec3

abstract class DimensionSpecialEffects(cloudLevel: Float, hasGround: Boolean, skyType: SkyType, forceBrightLightmap: Boolean, constantAmbientLight: Boolean) {
    abstract fun getBrightnessDependentFogColor(color: Vec3, sunHeight: Float): Vec3
    abstract fun isFoggyAt(x: Int, y: Int): Boolean

    enum class SkyType { NONE, NORMAL, END }

    companion object {
        internal val EFFECTS = HashMap<ResourceLocation, DimensionSpecialEffects>() // filled by RegisterDimensionSpecialEffectsEvent
        @JvmStatic fun forType(id: ResourceLocation) = EFFECTS[id]
    }
}

data class RenderType(val name: String, val texture: ResourceLocation) {
    companion object {
        fun entityTranslucent(texture: ResourceLocation) = RenderType("entity_translucent", texture)
        @JvmStatic fun entityCutoutNoCull(texture: ResourceLocation) = RenderType("entity_cutout_no_cull", texture)
        fun eyes(texture: ResourceLocation) = RenderType("eyes", texture)
        fun text(texture: ResourceLocation) = RenderType("text", texture)
    }
}

interface MultiBufferSource {
    fun getBuffer(type: RenderType): VertexConsumer

    /** One recording buffer per render type, in the order first asked for. */
    class BufferSource : MultiBufferSource {
        val buffers = LinkedHashMap<RenderType, BufferBuilder>()
        override fun getBuffer(type: RenderType) = buffers.getOrPut(type) { BufferBuilder() }
    }
}
