// Stand-in for Blaze3D's render state: whether blending is on.
package com.mojang.blaze3d.systems

object RenderSystem {
    @JvmField var blend = false

    @JvmStatic fun enableBlend() { blend = true }
    @JvmStatic fun disableBlend() { blend = false }
}
