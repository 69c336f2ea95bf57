/*
 * Declares the mod's sound events as fields of one singleton object, each created by S11Reg.sound
 * from an id and a builder block. The block either names an audio file with file(...), optionally
 * with a volume, or calls simple(), and then either sets subtitle or calls noSubtitle(). Because
 * each entry is a @JvmField on an object, Java callers see it as a static field.
 */
package dev.zalrirex.spectrum11.registry

import dev.zalrirex.spectrum11.ForceRuntimeInit
import net.minecraft.sounds.SoundEvent
import net.thebrokenscript.brokencore.api.registry.objects.RegistryEntry

@ForceRuntimeInit
object S11Sounds {

    /**
     * The registered id and the audio file name differ here, so code that looks up the sound must
     * use the id.
     */
    @JvmField val ONE_OF_US: RegistryEntry<SoundEvent, SoundEvent> = S11Reg.sound("oneofus") {
        file("youwillbecomeoneofus")
        subtitle = ""
    }

    @JvmField val HIDE: RegistryEntry<SoundEvent, SoundEvent> = S11Reg.sound("hide") {
        file("integritychaseloop")
        subtitle = "<o>"
    }

    @JvmField val FOOTSTEP: RegistryEntry<SoundEvent, SoundEvent> = S11Reg.sound("step") {
        // Volume is set as a float inside the file block; entries that pass no block keep file's
        // default volume.
        file("footstep") { volume = 0.8f }
        noSubtitle()
    }

    @JvmField val SPLIT: RegistryEntry<SoundEvent, SoundEvent> = S11Reg.sound("split") {
        file("integrity_split") { volume = 1.0f }
        noSubtitle()
    }

    @JvmField val THEME: RegistryEntry<SoundEvent, SoundEvent> = S11Reg.sound("menu_music") {
        file("s11_menu") { volume = 0.5f }
        noSubtitle()
    }

    @JvmField val MONITOR: RegistryEntry<SoundEvent, SoundEvent> = S11Reg.sound("monitor") {
        file("monitor_break") { volume = 0.75f }
        noSubtitle()
    }

    @JvmField val MOON_GLITCH: RegistryEntry<SoundEvent, SoundEvent> = S11Reg.sound("moon_glitch") {
        simple()
        subtitle = "integrity.curious"
    }

    @JvmField val PSST: RegistryEntry<SoundEvent, SoundEvent> = S11Reg.sound("psst") {
        simple()
        noSubtitle()
    }
}
