// Stand-in for the core library's NeoForge entity type builder extensions.
package net.thebrokenscript.brokencore.neoforge.api.ext

import net.minecraft.world.entity.EntityType

object EntityTypeBuilderExt {
    var EntityType.Builder<*>.receivesVelocityUpdates: Boolean
        get() = build("").receivesVelocityUpdates
        set(v) { setShouldReceiveVelocityUpdates(v) }
    var EntityType.Builder<*>.trackingRange: Int
        get() = build("").trackingRange
        set(v) { clientTrackingRange(v) }
}
