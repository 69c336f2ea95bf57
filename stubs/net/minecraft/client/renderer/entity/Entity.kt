// Stand-in for Minecraft's entity rendering: renderer base, providers, the provider registry and the dispatcher.
package net.minecraft.client.renderer.entity

import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.*

abstract class EntityRenderer<T : Entity>(context: EntityRendererProvider.Context) {
    @JvmField protected var shadowRadius = 0f

    abstract fun getTextureLocation(entity: T): ResourceLocation
    open fun render(entity: T, entityYaw: Float, partialTick: Float, poseStack: PoseStack, buffer: MultiBufferSource, packedLight: Int) {}
}

fun interface EntityRendererProvider<T : Entity> {
    fun create(context: Context): EntityRenderer<T>

    class Context
}

object EntityRenderers {
    private val providers = HashMap<EntityType<*>, EntityRendererProvider<*>>()

    @JvmStatic fun <T : Entity> register(type: EntityType<out T>, provider: EntityRendererProvider<T>) { providers[type] = provider }
    @JvmStatic fun create(type: EntityType<*>) = providers[type]?.create(EntityRendererProvider.Context())
}

class EntityRenderDispatcher {
    private val renderers = HashMap<EntityType<*>, EntityRenderer<*>?>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Entity> getRenderer(entity: T) = renderers.getOrPut(entity.type) { EntityRenderers.create(entity.type) } as EntityRenderer<T>?

    fun render(entity: Entity, partialTick: Float, poseStack: PoseStack, buffers: MultiBufferSource, packedLight: Int) {
        val renderer = getRenderer(entity) ?: return
        poseStack.pushPose()
        poseStack.translate(entity.x.toFloat(), entity.y.toFloat(), entity.z.toFloat())
        renderer.render(entity, entity.yRot, partialTick, poseStack, buffers, packedLight)
        poseStack.popPose()
    }
}
