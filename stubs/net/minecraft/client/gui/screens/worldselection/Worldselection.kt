// Stand-in for Minecraft's world selection and creation screens.
package net.minecraft.client.gui.screens.worldselection

import net.minecraft.client.gui.components.CycleButton
import net.minecraft.client.gui.components.tabs.GridLayoutTab
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.Component.Companion.translatable as t
import net.minecraft.world.Difficulty
import net.minecraft.world.level.GameType

class SelectWorldScreen(lastScreen: Screen) : Screen(t("selectWorld.title"))

open class CreateWorldScreen(lastScreen: Screen?) : Screen(t("selectWorld.create")) {
    private val uiState = WorldCreationUiState()
    var tabs = listOf<GridLayoutTab>()
    override fun init() {
        // Only two tabs; Minecraft also has a More tab.
        tabs = listOf(GameTab(), WorldTab())
        uiState.onChanged()
    }
    // A cycle button that updates the UI state; each state update sets its value and enables it again.
    private fun <T> GridLayoutTab.c(k: String, vs: List<T>, get: WorldCreationUiState.() -> T, set: WorldCreationUiState.(T) -> Unit) =
        layout.addChild(CycleButton(t(k), vs, uiState.get()) { uiState.set(it); uiState.onChanged() })
            .also { b -> uiState.addListener { b.value = it.get(); b.active = true } }
    inner class GameTab : GridLayoutTab() {
        init {
            c("selectWorld.gameMode", GameType.entries, { gameMode }, { gameMode = it })
            c("options.difficulty", Difficulty.entries, { difficulty }, { difficulty = it })
            c("selectWorld.allowCommands", listOf(false, true), { allowCommands }, { allowCommands = it })
        }
    }
    inner class WorldTab : GridLayoutTab() {
        init {
            c("selectWorld.mapType", uiState.normalPresetList, { worldType }, { worldType = it })
            c("selectWorld.mapFeatures", listOf(true, false), { generateStructures }, { generateStructures = it })
        }
    }
}

class WorldCreationUiState {
    private val l = mutableListOf<java.util.function.Consumer<WorldCreationUiState>>()
    /**
     * Plain names take the place of Minecraft's world preset entries.
     */
    val normalPresetList = listOf("normal", "flat", "large_biomes", "amplified").map(::WorldTypeEntry)
    var gameMode = GameType.SURVIVAL
    var difficulty = Difficulty.NORMAL
    var allowCommands = false
    var worldType = normalPresetList[0]
    var generateStructures = true
    fun addListener(f: java.util.function.Consumer<WorldCreationUiState>) { l += f }
    fun onChanged() = l.forEach { it.accept(this) }
    data class WorldTypeEntry(val name: String)
}
