// Stand-in for GeckoLib's baked model: the model resource, drawn as one quad of the animatable's size.
package software.bernie.geckolib.cache.`object`

import com.mojang.blaze3d.vertex.VertexConsumer
import net.minecraft.resources.ResourceLocation
import org.joml.Matrix4f

class BakedGeoModel(@JvmField val resource: ResourceLocation) {
    fun render(pose: Matrix4f, buffer: VertexConsumer, width: Float, height: Float, colour: Int, light: Int) {
        val w = width / 2
        for ((x, y) in listOf(-w to 0f, w to 0f, w to height, -w to height)) buffer.addVertex(pose, x, y, 0f).setColor(colour).setLight(light)
    }
}
