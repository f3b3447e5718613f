// Stand-in host, part 1: a Java agent that boots Mixin with the mod's mixin config and weaves it
// into each class the application loads, as Forge's loader would.
package standin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.regex.Pattern;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Weaves mixins from a Java agent hooked into class loading, where Forge applies them inside its
 * own transforming class loader.
 */
public class Agent {
    private static final Pattern SKIPPED =
        Pattern.compile("(java|javax|jdk|sun|com/sun|org/spongepowered|org/objectweb|com/google)/|.*\\$\\$Lambda");

    /** The argument names the mixin config. */
    public static void premain(String config, Instrumentation instrumentation) throws ReflectiveOperationException {
        System.setProperty("mixin.service", MixinService.class.getName());
        MixinBootstrap.init();
        Mixins.addConfiguration(config);
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = MixinService.transformerFactory.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || name == null || redefined != null || SKIPPED.matcher(name).lookingAt()) return null;
                try {
                    String className = name.replace('/', '.');
                    return transformer.transformClassBytes(className, className, bytes);
                } catch (Throwable t) {
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }
}
