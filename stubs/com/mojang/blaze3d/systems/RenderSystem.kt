// Stand-in for Blaze3D's render state: blending switches.
package com.mojang.blaze3d.systems

object RenderSystem {
    @JvmStatic fun enableBlend() {}
    @JvmStatic fun disableBlend() {}
}
