// Stands in for FML's mod loading: scans the mod's class files, builds the mod event bus and constructs the @Mod class.
package net.neoforged.fml.loading

import java.lang.reflect.InvocationTargetException
import java.net.URL
import java.nio.file.*
import net.minecraft.client.Minecraft
import net.neoforged.api.distmarker.Dist
import net.neoforged.bus.api.*
import net.neoforged.fml.ModList
import net.neoforged.fml.common.Mod
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent
import net.neoforged.neoforge.client.event.*
import net.neoforged.neoforgespi.language.ModFileScanData
import org.objectweb.asm.*

object ModLoader {
    /** The mod event bus of the last [load]. */
    @JvmStatic lateinit var modBus: IEventBus
        private set

    /** Constructs the @Mod class(es) with the new mod bus, then posts the client's registration and setup events on it. */
    @JvmStatic fun load(dist: Dist): IEventBus {
        val bus = BusBuilder.builder().build()
        modBus = bus
        modClasses().forEach { construct(it, mapOf(IEventBus::class.java to bus, Dist::class.java to dist)) }
        if (dist == Dist.CLIENT) {
            bus.post(RegisterDimensionSpecialEffectsEvent())
            bus.post(RegisterGuiLayersEvent(Minecraft.getInstance().gui.layers))
            bus.post(FMLClientSetupEvent())
        }
        return bus
    }

    private fun modClasses(): List<Class<*>> {
        val mod = Type.getType(Mod::class.java)
        return ModList.get().allScanData.flatMap { it.annotations }.filter { it.annotationType() == mod }
            .map { Class.forName(it.clazz().className, true, ModLoader::class.java.classLoader) }
            .ifEmpty { error("no class annotated @Mod found in the scan data") }
    }

    /** Calls the constructor whose parameter types all have an argument in [args]. */
    private fun construct(cls: Class<*>, args: Map<Class<*>, Any>): Any {
        val ctor = cls.constructors.firstOrNull { c -> c.parameterTypes.all { it in args } }
            ?: error("$cls has no public constructor taking only ${args.keys.map { it.simpleName }}")
        try {
            return ctor.newInstance(*ctor.parameterTypes.map { args[it] }.toTypedArray())
        } catch (e: InvocationTargetException) {
            throw e.cause ?: e
        }
    }
}

/** Reads the class files (never loading them) of every classpath root holding the mod package and records class-level annotations. */
object ModScanner {
    const val MOD_PACKAGE = "dev/zalrirex/spectrum11"

    fun scan(pkg: String): List<ModFileScanData> =
        ModScanner::class.java.classLoader.getResources(pkg).toList().distinct().map { scanRoot(rootOf(it, pkg)) }

    private fun rootOf(url: URL, pkg: String): Path {
        val uri = url.toURI()
        if (uri.scheme == "jar") runCatching { FileSystems.newFileSystem(uri, emptyMap<String, Any>()) }
        var path = Paths.get(uri)
        repeat(pkg.split('/').size) { path = path.parent }
        return path
    }

    private fun scanRoot(root: Path): ModFileScanData {
        val found = LinkedHashSet<ModFileScanData.AnnotationData>()
        Files.walk(root).use { files ->
            files.filter { it.toString().endsWith(".class") }.forEach { file ->
                val reader = ClassReader(Files.readAllBytes(file))
                val clazz = Type.getObjectType(reader.className)
                reader.accept(object : ClassVisitor(Opcodes.ASM9) {
                    override fun visitAnnotation(descriptor: String, visible: Boolean): AnnotationVisitor? {
                        found += ModFileScanData.AnnotationData(Type.getType(descriptor), clazz)
                        return null
                    }
                }, ClassReader.SKIP_CODE or ClassReader.SKIP_DEBUG or ClassReader.SKIP_FRAMES)
            }
        }
        return ModFileScanData(found)
    }
}
