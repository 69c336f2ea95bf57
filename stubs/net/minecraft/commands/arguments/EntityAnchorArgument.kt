// Stand-in for Minecraft's entity anchor: feet or eyes.
package net.minecraft.commands.arguments

import net.minecraft.world.entity.Entity

class EntityAnchorArgument {
    enum class Anchor(val apply: (Entity) -> net.minecraft.world.phys.Vec3) { FEET({ it.position() }), EYES({ it.eyePosition }) }
}
