// Stand-in for the core library's textured-quad renderer.
package net.thebrokenscript.brokencore.api.client.renderer

import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.renderer.*
import net.minecraft.client.renderer.entity.*
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.Mob

object BasicTexturedRenderer {
    fun <T : Mob> textured(texture: ResourceLocation, offset: Float): (EntityRendererProvider.Context) -> EntityRenderer<T> = {
        object : EntityRenderer<T>(it) {
            override fun getTextureLocation(entity: T) = texture
            override fun render(entity: T, entityYaw: Float, partialTick: Float, poseStack: PoseStack, buffer: MultiBufferSource, packedLight: Int) {
                val vc = buffer.getBuffer(RenderType.entityTranslucent(texture))
                for ((x, y) in listOf(-0.5f to 0f, 0.5f to 0f, 0.5f to 1f, -0.5f to 1f))
                    vc.addVertex(poseStack.last(), x, y + offset, 0f).setColor(-1).setLight(packedLight)
            }
        }
    }
}
