/*
 * Replaces the float that method_3313 of class_765 stores into local slot 16 with 100 whenever the
 * FullbrightModule instance exists and is enabled. Otherwise the stored value passes through
 * unchanged, including when getInstance returns null.
 */
package dev.obsalio.mixin;

import dev.obsalio.module.impl.FullbrightModule;

import net.minecraft.class_765;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_765.class)
public class FullbrightMixin {

    @ModifyVariable(
            method = "method_3313",
            at = @At("STORE"),
            index = 16
    )
    private float onGammaStore(float gamma) {
        FullbrightModule module = FullbrightModule.getInstance();
        if (module != null && module.isEnabled()) {
            System.out.println("[Frost] Overriding gamma -> 100");
            return 100.0f;
        }
        return gamma;
    }
}
