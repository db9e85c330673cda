/*
 * At the start of each method_6007 call on class_746, presses field_1867 of class_310's field_1690
 * through method_23481(true) whenever ToggleSprintModule's shouldSprint returns true.
 */
package dev.obsalio.mixin;

import dev.obsalio.module.impl.ToggleSprintModule;

import net.minecraft.class_310;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_746.class)
public class SprintMixin {

    @Inject(method = "method_6007", at = @At("HEAD"))
    private void obsalio$injectSprintInput(CallbackInfo ci) {
        ToggleSprintModule mod = ToggleSprintModule.getInstance();
        // The module instance and the option chain below may both be null, so the hook returns
        // before touching them.
        if (mod == null) return;

        class_310 mc = class_310.method_1551();
        if (mc.field_1690 == null || mc.field_1690.field_1867 == null) return;

        // Hold the sprint key down while the module wants sprinting
        if (mod.shouldSprint()) {
            mc.field_1690.field_1867.method_23481(true);
        }
    }
}
