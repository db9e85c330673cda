/*
 * Cancels method_62204 and method_62203 of class_761 at their start on every call, so neither body
 * runs. require = 0 keeps loading from failing if either method is absent.
 */
package dev.obsalio.mixin.optimization;

import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Skip cloud and weather rendering
 */
@Mixin(class_761.class)
public class WorldRendererMixin {

    /**
     * No module or setting is consulted here, so there is no runtime switch to turn this skipping
     * off.
     */
    @Inject(
        method = "method_62204",
        at = @At("HEAD"),
        cancellable = true,
        require = 0
    )
    private void skipCloudRendering(CallbackInfo ci) {
        // Skip cloud rendering
        ci.cancel();
    }

    @Inject(
        method = "method_62203",
        at = @At("HEAD"),
        cancellable = true,
        require = 0
    )
    private void skipWeatherRendering(CallbackInfo ci) {
        // Skip weather effects rendering
        ci.cancel();
    }
}
