// Stand-in for NeoForge's distmarker: the Dist enum and the @OnlyIn marker.
package net.neoforged.api.distmarker

enum class Dist { CLIENT }

annotation class OnlyIn(val value: Dist)
