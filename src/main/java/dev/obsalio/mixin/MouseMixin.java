/*
 * Runs at the start of method_1598 of class_312 so that, while ZoomModule reports zooming,
 * vertical scroll changes the zoom instead of reaching the rest of the method.
 */
package dev.obsalio.mixin;

import dev.obsalio.module.impl.ZoomModule;

import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public class MouseMixin {

    @Inject(
            method = "method_1598",
            at = @At("HEAD"),
            cancellable = true,
            require = 0
    )
    private void onMouseScroll(long window, double xOffset, double yOffset, CallbackInfo ci) {
        if (ZoomModule.isZooming() && yOffset != 0) {
            // Only the sign of yOffset is used: offsets of 2.5 and 0.1 both pass direction 1, and
            // -3 passes -1.
            int direction = yOffset > 0 ? 1 : -1;
            ZoomModule.getInstance().adjustZoom(direction);

            // Cancelling happens only on this branch, so scrolling with zero yOffset or without
            // zoom runs the original body.
            ci.cancel();
        }
    }
}
