// Stand-in for NeoForge's ModFileScanData: class-level annotations of one scan.
package net.neoforged.neoforgespi.language;

import java.util.Set;
import org.objectweb.asm.Type;

public record ModFileScanData(Set<ModFileScanData.AnnotationData> annotations) {
    public record AnnotationData(Type annotationType, Type clazz) {}
}
