package dev.obsalio.mixin.optimization;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Frame timing tracking
 * Keeps a smoothed value of the delta time between frames
 */
@Mixin(class_310.class)
public class TickRateSmoothingMixin {

    private static double lastFrameTime = 0;
    private static float smoothedFrameTime = 0;
    private static final float SMOOTHING_FACTOR = 0.8f;

    @Inject(
        method = "method_1523",
        at = @At("HEAD")
    )
    private void smoothFrameTiming(CallbackInfo ci) {
        // Seconds from nanoTime; only differences between calls carry meaning.
        double currentFrameTime = System.nanoTime() / 1000000000.0;
        
        // lastFrameTime is 0 only before the first call, so that call only records the timestamp.
        if (lastFrameTime > 0) {
            float delta = (float) (currentFrameTime - lastFrameTime);
            // Smooth the frame time using exponential moving average
            smoothedFrameTime = smoothedFrameTime * SMOOTHING_FACTOR + delta * (1.0f - SMOOTHING_FACTOR);
        }
        
        lastFrameTime = currentFrameTime;
    }
}
