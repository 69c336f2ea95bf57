// Stand-in for FML's ModList: the annotation scan of the mod's class files.
package net.neoforged.fml

import java.io.File
import net.neoforged.neoforgespi.language.ModFileScanData
import net.neoforged.neoforgespi.language.ModFileScanData.AnnotationData
import org.objectweb.asm.*

object ModList {
    fun get() = this

    val allScanData by lazy {
        javaClass.classLoader.getResources("dev/zalrirex/spectrum11").toList().map { url ->
            val found = LinkedHashSet<AnnotationData>()
            File(url.toURI()).walk().filter { it.extension == "class" }.forEach { f ->
                val r = ClassReader(f.readBytes())
                r.accept(object : ClassVisitor(Opcodes.ASM9) {
                    // Only class annotations are recorded, where FML's scan also records field and
                    // method ones.
                    override fun visitAnnotation(descriptor: String, visible: Boolean): AnnotationVisitor? {
                        found += AnnotationData(Type.getType(descriptor), Type.getObjectType(r.className))
                        return null
                    }
                }, ClassReader.SKIP_CODE)
            }
            ModFileScanData(found)
        }
    }
}
