// Stand-in for Minecraft's random source and math.
package net.minecraft.util

import java.util.Random

interface RandomSource {
    fun nextInt(bound: Int): Int
    fun nextInt(min: Int, max: Int) = min + nextInt(max - min)
    fun nextFloat(): Float
    fun nextDouble(): Double
    fun nextLong(): Long

    companion object {
        fun create(): RandomSource = JavaRandom(Random())
        fun create(seed: Long): RandomSource = JavaRandom(Random(seed))
    }

    class JavaRandom(private val r: Random) : RandomSource {
        override fun nextInt(bound: Int) = r.nextInt(bound)
        override fun nextFloat() = r.nextFloat()
        override fun nextDouble() = r.nextDouble()
        override fun nextLong() = r.nextLong()
    }
}

object Mth { @JvmStatic fun clamp(v: Int, min: Int, max: Int) = v.coerceIn(min, max) }
