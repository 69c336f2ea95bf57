// Stand-in for FML's @Mod: marks the class the loader constructs.
package net.neoforged.fml.common

annotation class Mod(val value: String)
