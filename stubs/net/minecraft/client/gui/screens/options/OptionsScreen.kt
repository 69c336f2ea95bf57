// Stand-in for Minecraft's options screen.
package net.minecraft.client.gui.screens.options

import net.minecraft.client.Options
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.Component

class OptionsScreen(val lastScreen: Screen, val options: Options) : Screen(Component.translatable("options.title"))
