// Stand-in for Minecraft's difficulty and hands.
package net.minecraft.world

enum class Difficulty { PEACEFUL, EASY, NORMAL, HARD }

class DifficultyInstance(val difficulty: Difficulty)

enum class InteractionHand { MAIN_HAND, OFF_HAND }
