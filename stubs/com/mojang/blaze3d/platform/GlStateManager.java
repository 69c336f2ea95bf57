// Stand-in for Blaze3D's GL state wrapper: counts buffer clears instead of clearing.
package com.mojang.blaze3d.platform;

public class GlStateManager {
    public static int clearCount;

    public static void _clear(int mask, boolean checkError) {
        clearCount++;
    }
}
