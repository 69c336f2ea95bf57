/*
 * Exposes menu music built from the THEME sound.
 */
package dev.zalrirex.spectrum11.registry

import net.minecraft.client.resources.sounds.SimpleSoundInstance

object S11Music {

    /**
     * The getter builds a new sound instance on every read.
     */
    @JvmStatic
    val MENU_MUSIC: SimpleSoundInstance
        get() = SimpleSoundInstance.forMusic(S11Sounds.THEME.get())

}
