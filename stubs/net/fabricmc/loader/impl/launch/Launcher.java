// Stand-in for Fabric Loader's launcher, as a Java agent: starts Mixin with the configs named in each
// fabric.mod.json on the class path and runs Mixin's transformer on every Minecraft class as it loads.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import net.fabricmc.loader.impl.FabricLoaderImpl;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Launcher {
    private Launcher() {}

    public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
        MixinBootstrap.init();
        for (JsonObject mod : FabricLoaderImpl.INSTANCE.getMods()) {
            if (!mod.has("mixins")) continue;
            for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (className == null || !className.startsWith("net/minecraft/")) return null;
                String name = className.replace('/', '.');
                try {
                    return LauncherMixinService.transformer.transformClassBytes(name, name, bytes);
                } catch (Throwable t) {
                    // The JVM drops what a transformer throws: print it
                    System.err.println("[Launcher] Mixin failed on " + name);
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }
}
