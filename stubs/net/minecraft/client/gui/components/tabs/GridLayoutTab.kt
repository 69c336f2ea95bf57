// Stand-in for Minecraft's tab holding a grid of widgets.
package net.minecraft.client.gui.components.tabs

import net.minecraft.client.gui.layouts.GridLayout

open class GridLayoutTab {
    @JvmField val layout = GridLayout()
}
