// Stand-in for Minecraft's grid layout: the widgets added to it, in order.
package net.minecraft.client.gui.layouts

import java.util.function.Consumer
import net.minecraft.client.gui.components.AbstractWidget

class GridLayout {
    private val children = mutableListOf<AbstractWidget>()

    fun <T : AbstractWidget> addChild(widget: T) = widget.also { children += it }
    fun visitWidgets(visitor: Consumer<AbstractWidget>) = children.forEach(visitor::accept)
}
