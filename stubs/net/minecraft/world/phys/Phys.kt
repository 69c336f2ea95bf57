// Stand-in for Minecraft's vectors, boxes and hit results.
package net.minecraft.world.phys

import kotlin.math.sqrt
import net.minecraft.core.BlockPos

class Vec3(val x: Double, val y: Double, val z: Double) {
    fun add(dx: Double, dy: Double, dz: Double) = Vec3(x + dx, y + dy, z + dz)
    fun add(v: Vec3) = add(v.x, v.y, v.z)
    fun subtract(v: Vec3) = add(-v.x, -v.y, -v.z)
    fun scale(f: Double) = multiply(f, f, f)
    fun multiply(fx: Double, fy: Double, fz: Double) = Vec3(x * fx, y * fy, z * fz)
    fun dot(v: Vec3) = x * v.x + y * v.y + z * v.z
    fun length() = sqrt(dot(this))
    fun normalize() = length().let { if (it < 1e-4) Vec3(0.0, 0.0, 0.0) else scale(1 / it) }
    fun distanceTo(v: Vec3) = subtract(v).length()
}

data class AABB(val minX: Double, val minY: Double, val minZ: Double, val maxX: Double, val maxY: Double, val maxZ: Double) {
    fun inflate(d: Double) = AABB(minX - d, minY - d, minZ - d, maxX + d, maxY + d, maxZ + d)
    /**
     * Max edges count as inside; Minecraft's contains excludes them.
     */
    fun contains(v: Vec3) = v.x in minX..maxX && v.y in minY..maxY && v.z in minZ..maxZ
}

/**
 * location is dropped; Minecraft keeps it for getLocation.
 */
open class HitResult(location: Vec3, val type: Type) { enum class Type { MISS, BLOCK } }

class BlockHitResult(location: Vec3, type: Type, val blockPos: BlockPos) : HitResult(location, type)
