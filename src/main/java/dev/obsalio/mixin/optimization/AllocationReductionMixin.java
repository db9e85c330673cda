/*
 * Attaches a handler with an empty body to the start of method_3192 of class_757, so that method
 * runs as before. require = 0 lets the mixin apply even where the target is not found.
 */
package dev.obsalio.mixin.optimization;

import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_757.class)
public class AllocationReductionMixin {

    private static final float[] CACHED_FLOAT_ARRAY = new float[16];

    @Inject(
        method = "method_3192",
        at = @At("HEAD"),
        require = 0
    )
    private void onRenderStart(CallbackInfo ci) {
    }
}
