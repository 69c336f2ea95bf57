// Stand-in for Minecraft's difficulty and hands.
package net.minecraft.world

enum class Difficulty { PEACEFUL, EASY, NORMAL, HARD }

class DifficultyInstance(difficulty: Difficulty)

enum class InteractionHand { MAIN_HAND }
