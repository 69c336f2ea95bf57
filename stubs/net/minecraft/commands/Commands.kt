// Stand-in for Minecraft's commands (with the game's /summon) and command source.
package net.minecraft.commands

import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.builder.*
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.exceptions.CommandSyntaxException
import java.util.function.Supplier
import net.minecraft.core.BlockPos
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.*
import net.minecraft.world.entity.*

class Commands {
    // Only summon is registered; Minecraft registers all vanilla commands.
    val dispatcher = CommandDispatcher<CommandSourceStack>().apply {
        // Coordinates take plain numbers only; Minecraft's position argument also accepts ~ and ^
        // forms.
        val (x, y, z) = listOf("x", "y", "z").map { argument(it, ArgumentType(String::toDoubleOrNull)) }
        register(literal("summon").then(argument("entity", ArgumentType(ResourceLocation::parse)).then(x.then(y.then(z.executes(::summon))))))
    }

    // An entity summoned by command spawns at the block of x y z, as a command spawn, so finalize-spawn runs.
    private fun summon(c: CommandContext<CommandSourceStack>): Int {
        val id = c.getArgument("entity", ResourceLocation::class.java)
        val (x, y, z) = listOf("x", "y", "z").map { c.getArgument(it, Double::class.javaObjectType) }
        val type = BuiltInRegistries.ENTITY_TYPE.get(id) ?: throw CommandSyntaxException("Can't find element '$id' of type 'minecraft:entity_type'")
        type.spawn(c.source.level, BlockPos.containing(x, y, z), MobSpawnType.COMMAND) ?: throw CommandSyntaxException("Unable to summon entity")
        c.source.sendSuccess({ Component.literal("Summoned new $id") }, true)
        return 1
    }

    fun performPrefixedCommand(source: CommandSourceStack, command: String) {
        try { dispatcher.execute(command.removePrefix("/"), source) } catch (e: CommandSyntaxException) { source.sendFailure(Component.literal(e.message ?: "")) }
    }

    companion object {
        fun literal(name: String) = LiteralArgumentBuilder<CommandSourceStack>(name)
        fun <T> argument(name: String, type: ArgumentType<T>) = RequiredArgumentBuilder<CommandSourceStack, T>(name, type)
    }
}

class CommandSourceStack(val level: ServerLevel, val entity: Entity?, private val output: (Component) -> Unit) {
    val player get() = entity as? ServerPlayer
    /**
     * broadcast is ignored; Minecraft also passes the message on to operators when it is true.
     */
    fun sendSuccess(message: Supplier<Component>, broadcast: Boolean) = output(message.get())
    fun sendFailure(message: Component) = output(message)
}
