/*
 * Counts method_3056 calls on class_702 in a static field. Each call past the 300th returns false
 * before its body runs, until method_3057 resets the count.
 */
package dev.obsalio.mixin.optimization;

import net.minecraft.class_702;
import net.minecraft.class_703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Particle limiting
 * Limits total particles to prevent excessive particle rendering
 */
@Mixin(class_702.class)
public class ParticleManagerMixin {

    private static final int MAX_PARTICLES = 300;
    /**
     * The count is static, so it is shared across every class_702 instance rather than kept per
     * manager.
     */
    private static int particleCount = 0;

    @Inject(
        method = "method_3056",
        at = @At("HEAD"),
        cancellable = true,
        require = 0
    )
    private void limitParticles(class_703 particle, double x, double y, double z, 
                               double velocityX, double velocityY, double velocityZ,
                               CallbackInfoReturnable<Boolean> cir) {
        particleCount++;
        // The check comes after the increment, so calls 1 to 300 proceed and call 301 onward are
        // refused until the reset.
        if (particleCount > MAX_PARTICLES) {
            cir.setReturnValue(false);
            cir.cancel();
        }
    }

    @Inject(
        method = "method_3057",
        at = @At("HEAD"),
        require = 0
    )
    private void resetParticleCount(CallbackInfoReturnable<Boolean> cir) {
        // The reset happens at the start of method_3057, so any method_3056 calls made inside it
        // count toward the fresh limit.
        particleCount = 0;
    }
}
