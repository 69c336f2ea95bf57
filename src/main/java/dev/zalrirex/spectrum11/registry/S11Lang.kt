/*
 * Defines command chat components, each registering an English string under a key that gets the
 * mod id in place of $$.
 */
package dev.zalrirex.spectrum11.registry

import dev.zalrirex.spectrum11.ForceRuntimeInit
import net.minecraft.network.chat.MutableComponent

@ForceRuntimeInit
object S11Lang {
    /**
     * The § codes set text colour.
     */
    val CMD_ERROR_NOT_PLAYER = lang("commands.\$\$.not_player", "§cThis command must be executed by a player!")
    val CMD_SET_SUCCESS = lang("commands.\$\$.set_success", "§aSet successfully!")

    /**
     * These strings take one positional format argument, %1$s.
     */
    val FX_ON = lang("commands.\$\$.fx.state.on", "§a%1\$s enabled!")
    val FX_OFF = lang("commands.\$\$.fx.state.off", "§a%1\$s disabled!")

    val FX_TOGGLE_ON = lang("commands.\$\$.fx.toggle.on", "§a%1\$s toggled to: §dON")
    val FX_TOGGLE_OFF = lang("commands.\$\$.fx.toggle.off", "§a%1\$s toggled to: §dOFF")

    val FX_MOON_GLITCH = lang("commands.\$\$.fx.moon_glitch", "Moon Glitch")
    val FX_PREVENT_CLEAR = lang("commands.\$\$.fx.prevent_clear", "Prevent Clear")

    /**
     * Replaces every $$ with spectrum_11, so commands.$$.set_success becomes
     * commands.spectrum_11.set_success. The component returned by the lang setter is the result.
     */
    private fun lang(key: String, value: String): MutableComponent =
        S11Reg.data.lang.set(key.replace("\$\$", "spectrum_11"), value)

}
