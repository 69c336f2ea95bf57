// Stand-in for Minecraft's entity anchor: the eyes.
package net.minecraft.commands.arguments

import net.minecraft.world.entity.Entity

class EntityAnchorArgument {
    enum class Anchor(val apply: (Entity) -> net.minecraft.world.phys.Vec3) { EYES({ it.eyePosition }) }
}
