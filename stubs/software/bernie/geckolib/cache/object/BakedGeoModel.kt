// Stand-in for GeckoLib's baked model: one quad.
package software.bernie.geckolib.cache.`object`

class BakedGeoModel(resource: net.minecraft.resources.ResourceLocation) {
    fun render(m: org.joml.Matrix4f, b: com.mojang.blaze3d.vertex.VertexConsumer, width: Float, height: Float, colour: Int, light: Int) {
        // The resource is ignored and one flat quad the size of the entity's hitbox is drawn,
        // unlike GeckoLib, which bakes bones and cubes from the model file.
        val w = width / 2
        for ((x, y) in listOf(-w to 0f, w to 0f, w to height, -w to height)) b.addVertex(m, x, y, 0f).setColor(colour).setLight(light)
    }
}
