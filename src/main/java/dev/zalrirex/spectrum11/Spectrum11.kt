/*
 * Wires the mod into the loader. At construction it forces every class marked @ForceRuntimeInit to
 * load. It then adds server-tick, command and login listeners on the game bus and, on a client
 * only, dimension effects, an overlay layer and a client-tick hook for the title theme. The tick
 * handler and the fx commands both change level and player variables through updateVars, which
 * pushes each server-side change to clients; onLogin covers players who join afterwards. The fx
 * commands reach those variables only through the effects table, and runFx decides between
 * toggling and setting.
 */
package dev.zalrirex.spectrum11

import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.arguments.BoolArgumentType
import dev.zalrirex.spectrum11.api.S11Constants
import dev.zalrirex.spectrum11.api.ext.LevelExt.getVars
import dev.zalrirex.spectrum11.api.ext.LevelExt.updateVars
import dev.zalrirex.spectrum11.api.ext.LevelExt.varsSyncPacket
import dev.zalrirex.spectrum11.api.ext.PlayerExt.syncVars
import dev.zalrirex.spectrum11.api.ext.PlayerExt.updateVars
import dev.zalrirex.spectrum11.api.ext.PlayerExt.vars
import dev.zalrirex.spectrum11.client.S11OverlayLayer
import dev.zalrirex.spectrum11.entity.IntegrityEntity
import dev.zalrirex.spectrum11.registry.S11DimensionFX
import dev.zalrirex.spectrum11.registry.S11Lang
import dev.zalrirex.spectrum11.registry.S11Music
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screens.TitleScreen
import net.minecraft.client.resources.sounds.SoundInstance
import net.minecraft.commands.CommandSourceStack
import net.minecraft.commands.Commands
import net.minecraft.network.chat.Component
import net.minecraft.server.level.ServerPlayer
import net.neoforged.api.distmarker.Dist
import net.neoforged.bus.api.IEventBus
import net.neoforged.fml.ModList
import net.neoforged.fml.common.Mod
import net.neoforged.neoforge.client.event.ClientTickEvent
import net.neoforged.neoforge.client.event.RegisterDimensionSpecialEffectsEvent
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent
import net.neoforged.neoforge.common.NeoForge
import net.neoforged.neoforge.event.RegisterCommandsEvent
import net.neoforged.neoforge.event.entity.player.PlayerEvent
import net.neoforged.neoforge.event.tick.ServerTickEvent
import net.thebrokenscript.brokencore.api.ext.PlayerExt.trySendCustomPacket
import org.objectweb.asm.Type
import kotlin.math.max

@Mod(S11Constants.MOD_ID)
class Spectrum11(modBus: IEventBus, dist: Dist) {
    /**
     * Last theme instance started, kept so playMenuMusic can ask the sound manager whether it is
     * still active instead of starting a second copy.
     */
    private var menuMusic: SoundInstance? = null

    init {
        // Every object marked @ForceRuntimeInit registers its entries when its class initialises.
        val marker = Type.getType(ForceRuntimeInit::class.java)
        // Scan data names annotation types as ASM Types, so the marker is compared in that form.
        // Class.forName with initialize set to true runs each object's static initialiser, and the
        // JVM initialises a class only once even if it is listed twice.
        ModList.get().allScanData.flatMap { it.annotations }.filter { it.annotationType() == marker }
            .forEach { Class.forName(it.clazz().className, true, javaClass.classLoader) }

        // These three listeners are added on both sides, so a dedicated server still gets the tick
        // handling, the fx command and login syncing.
        NeoForge.EVENT_BUS.addListener(ServerTickEvent.Post::class.java) { onServerTick(it) }
        NeoForge.EVENT_BUS.addListener(RegisterCommandsEvent::class.java) { registerFx(it.dispatcher) }
        // The entity is cast to ServerPlayer because onLogin needs it to send packets.
        NeoForge.EVENT_BUS.addListener(PlayerEvent.PlayerLoggedInEvent::class.java) { onLogin(it.entity as ServerPlayer) }
        // On a dedicated server none of these client-only listeners is added.
        if (dist == Dist.CLIENT) {
            // event::register is handed over as a callback, so S11DimensionFX chooses which
            // dimensions get which effects.
            modBus.addListener(RegisterDimensionSpecialEffectsEvent::class.java) { event -> S11DimensionFX.register(event::register) }
            modBus.addListener(RegisterGuiLayersEvent::class.java) { it.registerAboveAll(S11Constants.id("overlay"), S11OverlayLayer) }
            NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post::class.java) { playMenuMusic() }
        }
    }

    /** The menu theme starts on the title screen unless the one started before still plays. */
    private fun playMenuMusic() {
        val mc = Minecraft.getInstance()
        // A null menuMusic makes the let give null, which is not true, so the theme starts. A
        // theme that has finished makes isActive false, so it starts again.
        if (mc.screen !is TitleScreen || menuMusic?.let(mc.soundManager::isActive) == true) return
        // also plays the shared MENU_MUSIC instance and stores the reference in one step.
        menuMusic = S11Music.MENU_MUSIC.also(mc.soundManager::play)
    }

    /** A joining player's client gets that player's variables and the level's, set before it came. */
    private fun onLogin(player: ServerPlayer) {
        player.syncVars()
        // Sent to this player only; the other players already received earlier updateVars
        // broadcasts or their own login sync.
        player.trySendCustomPacket(player.level().varsSyncPacket())
    }

    /** The moon glitch counts down to 0, and isIntegrityHere follows the level's entities. */
    private fun onServerTick(event: ServerTickEvent.Post) = event.server.getAllLevels().forEach { level ->
        val here = level.getAllEntities().any { it is IntegrityEntity }
        val vars = level.getVars()
        // updateVars is called only when something changes, since each call marks the data dirty
        // and broadcasts to every player of the level. For example, a glitch of 1200 counts down
        // for 1200 server ticks, then no packets follow while isIntegrityHere stays the same.
        if (vars.moonGlitch > 0 || vars.isIntegrityHere != here) {
            level.updateVars {
                // max stops the value at 0 instead of going negative; a fractional 0.5 reaches 0
                // in one step.
                moonGlitch = max(0.0, moonGlitch - 1)
                isIntegrityHere = here
            }
        }
    }

    /**
     * One fx entry: the name used in messages, whether a player source is required, and get and
     * set closures over the command source. get is what a toggle reads and flips.
     */
    private class Fx(val name: Component, val playerOnly: Boolean, val get: (CommandSourceStack) -> Boolean, val set: (CommandSourceStack, Boolean) -> Unit)

    /**
     * Each key becomes a subcommand literal. moon_glitch on sets 1200 ticks for onServerTick to
     * count down, and it reads as off once the count reaches 0. prevent_clear lives on the running
     * player, hence playerOnly and the !! that runFx guards.
     */
    private val effects = mapOf(
        "moon_glitch" to Fx(S11Lang.FX_MOON_GLITCH, false, { it.level.getVars().moonGlitch > 0 }) { source, on ->
            source.level.updateVars { moonGlitch = if (on) 1200.0 else 0.0 }
        },
        "prevent_clear" to Fx(S11Lang.FX_PREVENT_CLEAR, true, { it.player!!.vars.preventClear }) { source, on ->
            source.player!!.updateVars { preventClear = on }
        },
    )

    /** `/spectrum_11 fx <effect>` toggles an effect, `/spectrum_11 fx <effect> <true|false>` sets it. */
    private fun registerFx(dispatcher: CommandDispatcher<CommandSourceStack>) {
        // One shared fx node collects every effect before being attached under the mod id.
        val fx = Commands.literal("fx")
        effects.forEach { (name, effect) ->
            fx.then(Commands.literal(name).executes { runFx(it.source, effect, null) }
                .then(Commands.argument("value", BoolArgumentType.bool()).executes { runFx(it.source, effect, BoolArgumentType.getBool(it, "value")) }))
        }
        dispatcher.register(Commands.literal(S11Constants.MOD_ID).then(fx))
    }

    private fun runFx(source: CommandSourceStack, effect: Fx, value: Boolean?): Int {
        // Checked before get or set, because prevent_clear's closures dereference source.player
        // with !!. Returning 0 reports the command as failed.
        if (effect.playerOnly && source.player == null) {
            source.sendFailure(S11Lang.CMD_ERROR_NOT_PLAYER)
            return 0
        }
        // With no value given, the current state is read and inverted: moonGlitch 300 reads as on,
        // so on becomes false and set writes 0.
        val on = value ?: !effect.get(source)
        effect.set(source, on)
        // Toggle and explicit set use separate messages, chosen by whether a value was given and
        // then by on or off.
        val message = when (value) {
            null -> if (on) S11Lang.FX_TOGGLE_ON else S11Lang.FX_TOGGLE_OFF
            else -> if (on) S11Lang.FX_ON else S11Lang.FX_OFF
        }
        // The translated message serves as a format string with the effect's name in its
        // placeholder; true lets the success be logged to other operators.
        source.sendSuccess({ Component.literal(message.string.format(effect.name.string)) }, true)
        // Brigadier counts 1 as one success.
        return 1
    }
}
