/*
 * Also hooks the start of method_3933 of class_897, making it return false for entities whose
 * method_5767 is true, and for any entity beyond 128 by squared distance from field_1724.
 */
package dev.obsalio.mixin.optimization;

import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Second layer of entity culling: skips invisible entities
 * and entities beyond a larger distance than EntityRenderDispatcherMixin
 */
@Mixin(class_897.class)
public class EntityRendererEarlySkipMixin {

    /**
     * The radius is compared squared, so the threshold is 16384.
     */
    private static final int ENTITY_SKIP_DISTANCE = 128; // blocks

    @Inject(
        method = "method_3933",
        at = @At("HEAD"),
        cancellable = true,
        require = 0
    )
    private void skipDistantOrInvisibleEntities(class_1297 entity, Object param1,
                                                 double x, double y, double z,
                                                 CallbackInfoReturnable<Boolean> cir) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null) return;
        
        // Quick invisibility check - skip invisible entities
        if (entity.method_5767()) {
            cir.setReturnValue(false);
            cir.cancel();
            return;
        }
        
        // Distance-based skip
        double dx = entity.method_23317() - mc.field_1724.method_23317();
        double dy = entity.method_23318() - mc.field_1724.method_23318();
        double dz = entity.method_23321() - mc.field_1724.method_23321();
        // For example, offsets of (100, 50, 70) give 10000 + 2500 + 4900 = 17400, which exceeds
        // 16384, so the entity is skipped.
        double distance = dx * dx + dy * dy + dz * dz;
        
        // Skip entities beyond skip distance
        if (distance > ENTITY_SKIP_DISTANCE * ENTITY_SKIP_DISTANCE) {
            cir.setReturnValue(false);
            cir.cancel();
        }
    }
}
