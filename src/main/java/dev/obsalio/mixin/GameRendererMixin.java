/*
 * Divides the float returned by method_3196 of class_757 by ZoomModule's divisor, so a divisor of
 * 4 turns a return of 70 into 17.5.
 */
package dev.obsalio.mixin;

import dev.obsalio.module.impl.ZoomModule;

import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_757.class)
public class GameRendererMixin {

    @Inject(method = "method_3196", at = @At("RETURN"), cancellable = true)
    private void modifyFovWithZoom(CallbackInfoReturnable<Float> cir) {
        float zoomDivisor = ZoomModule.getZoomDivisor();
        // A divisor of exactly 1 would not change the value, so the return is left untouched.
        if (zoomDivisor == 1.0f) return;

        float fov = cir.getReturnValue();
        cir.setReturnValue(fov / zoomDivisor);
    }
}
