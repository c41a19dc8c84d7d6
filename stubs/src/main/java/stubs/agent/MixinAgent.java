// Stand-in for the launcher's mixin bootstrap.
package stubs.agent;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Java agent ({@code -javaagent:}) that boots Mixin and weaves punchy.mixins.json into
 * classes as the system class loader loads them, as Forge's launcher would.
 */
public final class MixinAgent {

    private MixinAgent() {}

    public static void premain(String args, Instrumentation inst) {
        MixinBootstrap.init();
        Mixins.addConfiguration("punchy.mixins.json");
        // The service cannot report the side itself (getSideName is final), so set it here.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        AgentMixinService service = (AgentMixinService) MixinService.getService();
        service.enterDefaultPhase();
        inst.addTransformer(new Weaver(service.createTransformer()));
    }

    /** Hands each classpath class to Mixin; any failure stops the JVM. */
    private static final class Weaver implements ClassFileTransformer {

        private final IMixinTransformer transformer;
        private final ClassLoader app = ClassLoader.getSystemClassLoader();

        Weaver(IMixinTransformer transformer) {
            this.transformer = transformer;
        }

        @Override
        public byte[] transform(ClassLoader loader, String name, Class<?> redefined,
                ProtectionDomain domain, byte[] bytes) {
            // JDK classes come from other loaders; hidden classes have no name.
            if (loader != app || name == null) return null;
            try {
                String dotted = name.replace('/', '.');
                byte[] woven = transformer.transformClassBytes(dotted, dotted, bytes);
                return woven == bytes ? null : woven;
            } catch (Throwable t) {
                // The JVM silently drops a transformer's exceptions: a failed mixin must not pass.
                StderrLogger.ERR.println("Mixin weaving failed for " + name);
                t.printStackTrace(StderrLogger.ERR);
                System.out.flush();
                System.err.flush();
                Runtime.getRuntime().halt(1);
                return null;
            }
        }
    }
}
