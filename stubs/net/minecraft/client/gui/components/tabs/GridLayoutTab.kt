// Stand-in for Minecraft's tab of a widget grid.
package net.minecraft.client.gui.components.tabs

open class GridLayoutTab { val layout = net.minecraft.client.gui.layouts.GridLayout() }
