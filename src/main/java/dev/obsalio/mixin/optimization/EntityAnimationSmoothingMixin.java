/*
 * Attaches a handler with an empty body to the start of method_5773 of class_1297, so each call
 * runs as before. require = 0 keeps a missing target from failing the mixin.
 */
package dev.obsalio.mixin.optimization;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1297.class)
public class EntityAnimationSmoothingMixin {

    private static final float SMOOTHING_FACTOR = 0.9f;

    @Inject(
        method = "method_5773",
        at = @At("HEAD"),
        require = 0
    )
    private void smoothEntityMovement(CallbackInfo ci) {
    }
}
