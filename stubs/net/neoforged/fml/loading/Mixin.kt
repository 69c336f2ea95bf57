// Stand-in for the loader's Mixin boot: a Mixin service and a java agent applying the mod's mixins.
package net.neoforged.fml.loading

import com.llamalad7.mixinextras.MixinExtrasBootstrap
import java.io.*
import java.lang.instrument.*
import java.net.URL
import java.security.ProtectionDomain
import org.objectweb.asm.ClassReader
import org.objectweb.asm.tree.ClassNode
import org.spongepowered.asm.launch.MixinBootstrap
import org.spongepowered.asm.launch.platform.container.*
import org.spongepowered.asm.logging.*
import org.spongepowered.asm.mixin.*
import org.spongepowered.asm.mixin.MixinEnvironment.Phase
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory
import org.spongepowered.asm.service.*
import org.spongepowered.asm.util.IConsumer

// The native stderr: surefire captures System.err.
private val err = PrintStream(FileOutputStream(FileDescriptor.err), true)
private val props = HashMap<IPropertyKey, Any?>()
private val loader = FmlMixinService::class.java.classLoader
private lateinit var phase: IConsumer<Phase>
private data class Key(val name: String) : IPropertyKey

@Suppress("DEPRECATION", "OVERRIDE_DEPRECATION", "UNCHECKED_CAST")
class FmlMixinService : MixinServiceAbstract(), IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
    fun createTransformer() = getInternal(IMixinTransformerFactory::class.java).createTransformer()
    // MixinEnvironment.gotoPhase is package-private: the agent calls this consumer.
    override fun wire(p: Phase, c: IConsumer<Phase>) { super.wire(p, c); phase = c }
    override fun getName() = "spectrum_11 plain JVM"
    override fun isValid() = true
    override fun getClassProvider() = this
    override fun getBytecodeProvider() = this
    override fun getTransformerProvider() = null
    override fun getClassTracker() = null
    override fun getAuditTrail() = null
    override fun getPlatformAgents() = listOf<String>()
    override fun getPrimaryContainer(): IContainerHandle = ContainerHandleVirtual(name)
    override fun getResourceAsStream(name: String): InputStream? = loader.getResourceAsStream(name)
    override fun getClassPath() = arrayOf<URL>()
    override fun findClass(name: String) = findClass(name, true)
    override fun findClass(name: String, init: Boolean): Class<*> = Class.forName(name, init, loader)
    override fun findAgentClass(name: String, init: Boolean) = findClass(name, init)
    override fun getClassNode(name: String) = getClassNode(name, true)
    override fun getClassNode(name: String, run: Boolean) = getClassNode(name, run, 0)
    /**
     * run is ignored and the raw bytes are parsed; in Mixin's contract, true asks for the class
     * transformers to run first.
     */
    override fun getClassNode(name: String, run: Boolean, flags: Int) = ClassNode().also {
        ClassReader(getResourceAsStream(name.replace('.', '/') + ".class")?.use(InputStream::readBytes) ?: throw ClassNotFoundException(name)).accept(it, flags)
    }
    override fun resolveKey(name: String): IPropertyKey = Key(name)
    override fun <T> getProperty(key: IPropertyKey) = props[key] as T
    override fun setProperty(key: IPropertyKey, value: Any?) { props[key] = value }
    override fun <T> getProperty(key: IPropertyKey, def: T) = props.getOrDefault(key, def) as T
    override fun getPropertyString(key: IPropertyKey, def: String?) = props[key]?.toString() ?: def

    override fun createLogger(name: String): ILogger = object : LoggerAdapterAbstract(name) {
        override fun getType() = "stderr"
        override fun catching(level: Level, t: Throwable?) = log(level, "Catching", t)
        override fun <T : Throwable> throwing(t: T) = t.also { log(Level.WARN, "Throwing", it) }
        override fun log(level: Level, message: String?, vararg params: Any?) =
            FormattedMessage(message, *params).let { log(level, it.message, if (it.hasThrowable()) it.throwable else null) }
        override fun log(level: Level, message: String?, t: Throwable?) {
            if (level > Level.INFO) return
            err.println("[$id/$level] $message")
            t?.printStackTrace(err)
        }
    }
}

object MixinAgent {
    @JvmStatic fun premain(args: String?, inst: Instrumentation) {
        MixinBootstrap.init()
        val tf = (MixinService.getService() as FmlMixinService).createTransformer()
        MixinExtrasBootstrap.init()
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT)
        Mixins.addConfiguration("spectrum_11.mixins.json")
        phase.accept(Phase.DEFAULT)
        val skip = listOf("java/", "jdk/", "sun/", "kotlin/", "org/spongepowered/", "org/objectweb/asm/", "com/llamalad7/", "net/neoforged/fml/loading/")
        inst.addTransformer(object : ClassFileTransformer {
            override fun transform(l: ClassLoader?, name: String?, c: Class<*>?, d: ProtectionDomain?, b: ByteArray) =
                if (name == null || c != null || skip.any(name::startsWith)) null
                else try {
                    name.replace('/', '.').let { tf.transformClassBytes(it, it, b) }.takeIf { it !== b }
                } catch (t: Throwable) {
                    // Else the JVM loads the class unpatched.
                    err.println("Mixin failed to transform $name:")
                    t.printStackTrace(err)
                    Runtime.getRuntime().halt(1)
                    null
                }
        })
    }
}
