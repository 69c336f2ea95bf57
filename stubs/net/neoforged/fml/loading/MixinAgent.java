// Stands in for the loader's Mixin boot: a java agent that starts Mixin + MixinExtras and applies the mod's mixins as classes load.
package net.neoforged.fml.loading;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.lang.instrument.*;
import java.security.ProtectionDomain;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
    private static final String[] SKIP = {"java/", "jdk/", "sun/", "org/spongepowered/", "org/objectweb/asm/",
            "com/llamalad7/", "net/neoforged/fml/loading/"};

    private MixinAgent() {}

    public static void premain(String args, Instrumentation inst) {
        MixinBootstrap.init();
        IMixinTransformer transformer = ((FmlMixinService) MixinService.getService()).createTransformer();
        MixinExtrasBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Mixins.addConfiguration("spectrum_11.mixins.json");
        FmlMixinService.gotoPhase(MixinEnvironment.Phase.DEFAULT);
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || redefined != null) return null;
                for (String prefix : SKIP) if (name.startsWith(prefix)) return null;
                try {
                    String dotted = name.replace('/', '.');
                    byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
                    return out == bytes ? null : out;
                } catch (Throwable t) {
                    // The JVM would swallow this and load the class unpatched: fail the run loudly instead.
                    FmlMixinService.STDERR.println("Mixin failed to transform " + name + ":");
                    t.printStackTrace(FmlMixinService.STDERR);
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }
}
