// Stands in for FML's @Mod: marks the mod's start class, which the loader constructs.
package net.neoforged.fml.common

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Mod(val value: String)
