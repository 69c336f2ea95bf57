/*
 * Declares a per-player variables attachment, registered under S11Reg with the id player_vars.
 */
package dev.zalrirex.spectrum11.registry

import dev.zalrirex.spectrum11.ForceRuntimeInit
import dev.zalrirex.spectrum11.network.PlayerVars
import net.thebrokenscript.brokencore.api.data.DataAttachment
import net.thebrokenscript.brokencore.api.data.DataAttachments

@ForceRuntimeInit
object S11DataAttachments {
    @JvmField
    val PLAYER_VARIABLES: DataAttachment<PlayerVars> = DataAttachments.register(S11Reg, "player_vars") {
        // Each call of this factory builds a new PlayerVars.
        PlayerVars()
    }
}
