package dev.zalrirex.spectrum11

/**
 * Marks an object that the start class initialises at load, found through the loader's annotation
 * scan, so its registrations run before the registries close.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ForceRuntimeInit
