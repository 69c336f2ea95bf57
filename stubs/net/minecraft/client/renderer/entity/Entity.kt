// Stand-in for Minecraft's entity renderers and dispatcher.
package net.minecraft.client.renderer.entity

import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.world.entity.*

abstract class EntityRenderer<T : Entity>(c: EntityRendererProvider.Context) {
    protected var shadowRadius = 0f
    abstract fun getTextureLocation(entity: T): net.minecraft.resources.ResourceLocation
    // Does nothing; Minecraft's base method draws the name tag.
    open fun render(entity: T, entityYaw: Float, partialTick: Float, poseStack: PoseStack, buffer: MultiBufferSource, packedLight: Int) {}
}

fun interface EntityRendererProvider<T : Entity> {
    fun create(c: Context): EntityRenderer<T>
    class Context
}

object EntityRenderers {
    private val p = HashMap<EntityType<*>, EntityRendererProvider<*>>()
    fun <T : Entity> register(type: EntityType<out T>, f: EntityRendererProvider<T>) { p[type] = f }
    fun create(type: EntityType<*>) = p[type]?.create(EntityRendererProvider.Context())
}

class EntityRenderDispatcher {
    private val r = HashMap<EntityType<*>, EntityRenderer<*>?>()
    @Suppress("UNCHECKED_CAST")
    fun render(e: Entity, t: Float, p: PoseStack, b: MultiBufferSource, l: Int) {
        val re = r.getOrPut(e.type) { EntityRenderers.create(e.type) } as EntityRenderer<Entity>? ?: return
        p.pushPose()
        // Uses world position; Minecraft is handed camera-relative coordinates and also draws
        // shadow and fire.
        p.translate(e.x.toFloat(), e.y.toFloat(), e.z.toFloat())
        re.render(e, e.yRot, t, p, b, l)
        p.popPose()
    }
}
