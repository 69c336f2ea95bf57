// Stand-in for the core library's cancellable-event wrapper.
package net.thebrokenscript.brokencore.api.platform

import net.neoforged.bus.api.ICancellableEvent

class CancelProxy(event: ICancellableEvent)
