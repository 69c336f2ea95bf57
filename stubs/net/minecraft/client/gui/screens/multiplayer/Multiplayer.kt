// Stand-in for Minecraft's multiplayer screens: the server list and the first-time warning.
package net.minecraft.client.gui.screens.multiplayer

import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.Component

class JoinMultiplayerScreen(val lastScreen: Screen) : Screen(Component.translatable("multiplayer.title"))

class SafetyScreen(val lastScreen: Screen) : Screen(Component.translatable("multiplayerWarning.header"))
