// Stand-in for Blaze3D's GL state: counts clears.
package com.mojang.blaze3d.platform;

public class GlStateManager {
    public static int clearCount;
    public static void _clear(int mask, boolean checkError) { clearCount++; }
}
