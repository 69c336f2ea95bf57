// Stand-in for Blaze3D's render state: blending.
package com.mojang.blaze3d.systems

object RenderSystem {
    var blend = false
    @JvmStatic fun enableBlend() { blend = true }
    @JvmStatic fun disableBlend() { blend = false }
}
