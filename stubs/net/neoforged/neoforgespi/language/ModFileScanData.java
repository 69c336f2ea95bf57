// Stands in for NeoForge's ModFileScanData: the class-level annotations found in one scanned root of the mod.
package net.neoforged.neoforgespi.language;

import java.util.Set;
import org.objectweb.asm.Type;

public class ModFileScanData {
    private final Set<AnnotationData> annotations;

    public ModFileScanData(Set<AnnotationData> annotations) { this.annotations = annotations; }

    public Set<AnnotationData> getAnnotations() { return annotations; }

    /** One annotation on one class: the annotation's type and the annotated class's type. */
    public record AnnotationData(Type annotationType, Type clazz) {}
}
