/*
 * Binds six event ids to their constructors in the S11Reg registry when the object initializes.
 */
package dev.zalrirex.spectrum11.registry

import dev.zalrirex.spectrum11.ForceRuntimeInit
import dev.zalrirex.spectrum11.events.IncrementBoxesEvent
import dev.zalrirex.spectrum11.events.IncrementWeightEvent
import dev.zalrirex.spectrum11.events.MoonGlitchEvent
import dev.zalrirex.spectrum11.events.Noop
import dev.zalrirex.spectrum11.events.ParanoiaEvent
import dev.zalrirex.spectrum11.events.PsstEvent

@ForceRuntimeInit
object S11Events {
    init {
        // These are constructor references, not instances, so S11Reg receives a way to build each
        // event. The string is the id that names it.
        S11Reg.event("moon_glitch", ::MoonGlitchEvent)
        S11Reg.event("noop", ::Noop)
        S11Reg.event("inc_boxes", ::IncrementBoxesEvent)
        S11Reg.event("paranoia", ::ParanoiaEvent)
        S11Reg.event("psst", ::PsstEvent)
        S11Reg.event("inc_weight", ::IncrementWeightEvent)
    }
}
