// Stand-in for Blaze3D's pose stack and vertex consumers (recording).
package com.mojang.blaze3d.vertex

import org.joml.*

class PoseStack {
    private val p = mutableListOf(Matrix4f())
    // Gives the bare top matrix here, where Minecraft's PoseStack gives a Pose holding pose and
    // normal matrices.
    fun last() = p.last()
    fun pushPose() { p += Matrix4f(last()) }
    fun popPose() { p.removeAt(p.lastIndex) }
    fun translate(x: Float, y: Float, z: Float) { last().translate(x, y, z) }
}

interface VertexConsumer {
    fun addVertex(x: Float, y: Float, z: Float): VertexConsumer
    fun setColor(argb: Int): VertexConsumer
    fun setLight(light: Int): VertexConsumer
    fun addVertex(m: Matrix4f, x: Float, y: Float, z: Float) = m.transformPosition(Vector3f(x, y, z)).let { addVertex(it.x, it.y, it.z) }
    fun setColor(r: Float, g: Float, b: Float, a: Float) =
        setColor(((a * 255).toInt() shl 24) or ((r * 255).toInt() shl 16) or ((g * 255).toInt() shl 8) or (b * 255).toInt())
}

class BufferBuilder : VertexConsumer {
    data class Vertex(val x: Float, val y: Float, val z: Float, var color: Int = -1, var light: Int = 0)
    val vertices = mutableListOf<Vertex>()
    override fun addVertex(x: Float, y: Float, z: Float) = apply { vertices += Vertex(x, y, z) }
    override fun setColor(argb: Int) = apply { vertices.last().color = argb }
    override fun setLight(light: Int) = apply { vertices.last().light = light }
}
