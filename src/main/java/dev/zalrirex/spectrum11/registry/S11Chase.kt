/*
 * Registers one chase rule that links IntegrityEntity to the HIDE sound, and it runs when this
 * object's init block runs.
 */
package dev.zalrirex.spectrum11.registry

import dev.zalrirex.spectrum11.ForceRuntimeInit
import dev.zalrirex.spectrum11.entity.IntegrityEntity
import net.minecraft.world.entity.player.Player
import net.thebrokenscript.brokencore.api.ext.EntityExt.clientTargetUUID
import net.thebrokenscript.brokencore.api.registry.objects.ChaseRegistry
import net.thebrokenscript.brokencore.api.registry.util.ChaseRule

@ForceRuntimeInit
object S11Chase {
    init {
        // The checker passes only for the player whose UUID equals the entity's client-side target
        // UUID, so every other player fails it.
        ChaseRegistry.register(
            ChaseRule(
                IntegrityEntity::class.java,
                S11Sounds.HIDE,
                /* checker */ { src: IntegrityEntity, to: Player -> src.clientTargetUUID() == to.uuid }
            )
        )
    }
}
