// Stands in for NeoForge's net.neoforged.api.distmarker: the Dist enum and the @OnlyIn marker.
package net.neoforged.api.distmarker

enum class Dist { CLIENT, DEDICATED_SERVER }

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.FIELD, AnnotationTarget.CONSTRUCTOR)
annotation class OnlyIn(val value: Dist)
