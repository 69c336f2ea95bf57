/*
 * Holds the mod id and builds its resource locations, e.g. id("overlay") gives
 * spectrum_11:overlay.
 */
package dev.zalrirex.spectrum11.api

import net.minecraft.resources.ResourceLocation

object S11Constants {
    const val MOD_ID = "spectrum_11"

    fun id(path: String): ResourceLocation = ResourceLocation.fromNamespaceAndPath(MOD_ID, path)
}
