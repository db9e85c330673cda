package dev.obsalio.mixin.optimization;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Entity tick culling
 * Don't tick removed entities or non-player entities that are far away
 */
@Mixin(class_1297.class)
public class EntityFrustumCullingMixin {

    private static final int ENTITY_TICK_DISTANCE = 64;

    @Inject(
        method = "method_5773",
        at = @At("HEAD"),
        cancellable = true
    )
    private void onTick(CallbackInfo ci) {
        // Removed entities are cancelled before any thread or distance check, so this applies on
        // every thread, the integrated server's included.
        class_1297 entity = (class_1297) (Object) this;
        // Skip removed entities
        if (entity.method_31481()) {
            ci.cancel();
            return;
        }
        
        // Distance-based culling, on the client thread only: the integrated server ticks its entities through here too
        class_310 mc = class_310.method_1551();
        // Without field_1724 and field_1687, every entity that is not removed ticks normally.
        if (mc.method_18854() && mc.field_1724 != null && mc.field_1687 != null) {
            double distance = entity.method_5858(mc.field_1724);
            // 64 blocks distance squared = 4096
            if (distance > ENTITY_TICK_DISTANCE * ENTITY_TICK_DISTANCE) {
                // Entities of class_1657 keep ticking at any distance.
                if (!(entity instanceof class_1657)) {
                    ci.cancel();
                    return;
                }
            }
        }
    }
}
