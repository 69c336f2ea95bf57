// Stand-in for the core library's platform wrapper around a cancellable event.
package net.thebrokenscript.brokencore.api.platform

import net.neoforged.bus.api.ICancellableEvent

class CancelProxy(private val event: ICancellableEvent) {
    fun cancel() = event.setCanceled(true)
    fun isCanceled() = event.isCanceled()
}
