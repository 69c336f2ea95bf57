// Stand-in for Minecraft's options screen.
package net.minecraft.client.gui.screens.options

/**
 * Shows no options and ignores its arguments.
 */
class OptionsScreen(lastScreen: net.minecraft.client.gui.screens.Screen, options: net.minecraft.client.Options) : net.minecraft.client.gui.screens.Screen(net.minecraft.network.chat.Component.translatable("options.title"))
