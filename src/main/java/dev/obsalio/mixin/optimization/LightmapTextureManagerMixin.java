/*
 * Lets method_3313 of class_765 run on every second call only, counting calls in a static field.
 * Cancelled calls end at the start of the method, so FullbrightMixin's stored-value override in
 * that same method is not reached on them.
 */
package dev.obsalio.mixin.optimization;

import net.minecraft.class_765;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Reduce lightmap recalculation rate
 * Update lighting less frequently as it's computationally expensive
 */
@Mixin(class_765.class)
public class LightmapTextureManagerMixin {

    private static int lightmapUpdateCounter = 0;
    private static final int LIGHTMAP_UPDATE_INTERVAL = 2; // Update every N frames

    @Inject(
        method = "method_3313",
        at = @At("HEAD"),
        cancellable = true
    )
    private void reduceLightmapUpdateFrequency(CallbackInfo ci) {
        lightmapUpdateCounter++;
        // With an interval of 2, call 1 raises the counter to 1 and is cancelled. Call 2 reaches
        // 2, runs, and resets the counter to 0, so the pattern repeats.
        if (lightmapUpdateCounter < LIGHTMAP_UPDATE_INTERVAL) {
            ci.cancel();
            return;
        }
        lightmapUpdateCounter = 0;
    }
}
