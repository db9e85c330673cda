/*
 * Cancels method_3555 of class_824 at its start when a block entity lies farther than 64 from
 * field_1724. Squared distances are compared, so no square root is taken.
 */
package dev.obsalio.mixin.optimization;

import net.minecraft.class_2586;
import net.minecraft.class_310;
import net.minecraft.class_824;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Cull distant block entities
 * Don't render block entities beyond a fixed distance
 */
@Mixin(class_824.class)
public class BlockEntityRenderManagerMixin {

    private static final int BLOCK_ENTITY_RENDER_DISTANCE = 64;

    @Inject(
        method = "method_3555",
        at = @At("HEAD"),
        cancellable = true,
        require = 0
    )
    private void limitBlockEntityRendering(class_2586 blockEntity, double x, double y, double z, CallbackInfo ci) {
        class_310 mc = class_310.method_1551();
        // With field_1724 null, or method_10997 returning null, the method runs normally and
        // nothing is culled.
        if (mc.field_1724 != null && blockEntity.method_10997() != null) {
            // Offsets use the integer coordinates from method_11016. For example, a block at x=100
            // with field_1724 at x=30.5 gives dx=69.5, and 69.5 squared (4830.25) alone already
            // exceeds 4096.
            double dx = blockEntity.method_11016().method_10263() - mc.field_1724.method_23317();
            double dy = blockEntity.method_11016().method_10264() - mc.field_1724.method_23318();
            double dz = blockEntity.method_11016().method_10260() - mc.field_1724.method_23321();
            double distance = dx * dx + dy * dy + dz * dz;
            
            // 64 blocks distance squared = 4096
            if (distance > BLOCK_ENTITY_RENDER_DISTANCE * BLOCK_ENTITY_RENDER_DISTANCE) {
                ci.cancel();
            }
        }
    }
}
