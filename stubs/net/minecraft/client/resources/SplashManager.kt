// Stand-in for the game's splash manager: picks one of its splash lines at random.
package net.minecraft.client.resources

import net.minecraft.client.gui.components.SplashRenderer

class SplashManager(private val splashes: List<String>) {
    fun getSplash() = splashes.randomOrNull()?.let(::SplashRenderer)
}
