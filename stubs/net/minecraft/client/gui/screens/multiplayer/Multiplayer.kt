// Stand-in for Minecraft's multiplayer screens.
package net.minecraft.client.gui.screens.multiplayer

import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.Component.Companion.translatable as t

/**
 * Holds no widgets, unlike Minecraft's server list.
 */
class JoinMultiplayerScreen(lastScreen: Screen) : Screen(t("multiplayer.title"))
class SafetyScreen(lastScreen: Screen) : Screen(t("multiplayerWarning.header"))
