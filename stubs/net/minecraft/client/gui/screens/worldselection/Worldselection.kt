// Stand-in for Minecraft's world selection screens: the world list and the create-world screen with its tabs and UI state.
package net.minecraft.client.gui.screens.worldselection

import java.util.function.Consumer
import net.minecraft.client.gui.components.CycleButton
import net.minecraft.client.gui.components.tabs.GridLayoutTab
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.Component
import net.minecraft.world.Difficulty
import net.minecraft.world.level.GameType

class SelectWorldScreen(val lastScreen: Screen) : Screen(Component.translatable("selectWorld.title"))

open class CreateWorldScreen(val lastScreen: Screen?) : Screen(Component.translatable("selectWorld.create")) {
    private val uiState = WorldCreationUiState()
    var tabs = listOf<GridLayoutTab>()

    override fun init() {
        tabs = listOf(GameTab(), WorldTab())
        uiState.onChanged()
    }

    /** A cycle button whose changes update the UI state; each state update sets its value and enables it again. */
    private fun <T> GridLayoutTab.cycle(key: String, values: List<T>, get: WorldCreationUiState.() -> T, set: WorldCreationUiState.(T) -> Unit) =
        layout.addChild(CycleButton(Component.translatable(key), values, uiState.get()) { uiState.set(it); uiState.onChanged() })
            .also { b -> uiState.addListener { b.value = it.get(); b.active = true } }

    inner class GameTab : GridLayoutTab() {
        init {
            cycle("selectWorld.gameMode", GameType.entries, { gameMode }, { gameMode = it })
            cycle("options.difficulty", Difficulty.entries, { difficulty }, { difficulty = it })
            cycle("selectWorld.allowCommands", listOf(false, true), { allowCommands }, { allowCommands = it })
        }
    }

    inner class WorldTab : GridLayoutTab() {
        init {
            cycle("selectWorld.mapType", uiState.normalPresetList, { worldType }, { worldType = it })
            cycle("selectWorld.mapFeatures", listOf(true, false), { generateStructures }, { generateStructures = it })
        }
    }
}

class WorldCreationUiState {
    private val listeners = mutableListOf<Consumer<WorldCreationUiState>>()
    val normalPresetList = listOf("normal", "flat", "large_biomes", "amplified").map(::WorldTypeEntry)
    var gameMode = GameType.SURVIVAL
    var difficulty = Difficulty.NORMAL
    var allowCommands = false
    var worldType = normalPresetList[0]
    var generateStructures = true

    fun addListener(listener: Consumer<WorldCreationUiState>) { listeners += listener }
    fun onChanged() = listeners.forEach { it.accept(this) }

    data class WorldTypeEntry(val name: String)
}
