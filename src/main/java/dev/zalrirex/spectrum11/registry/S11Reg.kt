/*
 * Shared registry object for the spectrum_11 namespace.
 */
package dev.zalrirex.spectrum11.registry

import dev.zalrirex.spectrum11.ForceRuntimeInit
import net.thebrokenscript.brokencore.api.registry.BrokenReg

@ForceRuntimeInit
object S11Reg : BrokenReg("spectrum_11")
