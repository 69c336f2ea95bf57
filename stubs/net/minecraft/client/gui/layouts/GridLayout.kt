// Stand-in for Minecraft's grid layout.
package net.minecraft.client.gui.layouts

import net.minecraft.client.gui.components.AbstractWidget

class GridLayout {
    private val c = mutableListOf<AbstractWidget>()
    /**
     * Children get no row, column or position.
     */
    fun <T : AbstractWidget> addChild(w: T) = w.also { c += it }
    fun visitWidgets(v: java.util.function.Consumer<AbstractWidget>) = c.forEach(v::accept)
}
