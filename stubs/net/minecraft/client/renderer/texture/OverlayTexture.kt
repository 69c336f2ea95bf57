// Stand-in for Minecraft's overlay texture: the packed "no overlay" coordinates.
package net.minecraft.client.renderer.texture

class OverlayTexture {
    companion object {
        const val NO_OVERLAY = 10 shl 16
    }
}
