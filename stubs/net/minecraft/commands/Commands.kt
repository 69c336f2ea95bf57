// Stand-in for Minecraft's commands and command source.
package net.minecraft.commands

import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.arguments.ArgumentType
import com.mojang.brigadier.builder.*
import com.mojang.brigadier.exceptions.CommandSyntaxException
import java.util.function.Supplier
import net.minecraft.network.chat.Component
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.*
import net.minecraft.world.entity.Entity

class Commands {
    val dispatcher = CommandDispatcher<CommandSourceStack>()

    fun performPrefixedCommand(source: CommandSourceStack, command: String) {
        try { dispatcher.execute(command.removePrefix("/"), source) } catch (e: CommandSyntaxException) { source.sendFailure(Component.literal(e.message ?: "")) }
    }

    companion object {
        fun literal(name: String) = LiteralArgumentBuilder<CommandSourceStack>(name)
        fun <T> argument(name: String, type: ArgumentType<T>) = RequiredArgumentBuilder<CommandSourceStack, T>(name, type)
    }
}

class CommandSourceStack(val server: MinecraftServer, val level: ServerLevel, val entity: Entity?, private val output: (Component) -> Unit) {
    val player get() = entity as? ServerPlayer
    fun sendSuccess(message: Supplier<Component>, broadcast: Boolean) = output(message.get())
    fun sendFailure(message: Component) = output(message)
}
