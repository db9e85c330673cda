package dev.obsalio.mixin.optimization;

import net.minecraft.class_846;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Reduce chunk rebuild frequency
 * Only every Nth rebuild request is let through
 */
@Mixin(class_846.class)
public class ChunkRenderingDataPreparerMixin {

    private static int rebuildCounter = 0;
    private static final int REBUILD_INTERVAL = 2; // Let every Nth rebuild through

    @Inject(
        method = "method_3627",
        at = @At("HEAD"),
        cancellable = true,
        require = 0
    )
    private void reduceChunkRebuildFrequency(class_846.class_851 chunk, Object builder, CallbackInfo ci) {
        rebuildCounter++;
        if (rebuildCounter < REBUILD_INTERVAL) {
            ci.cancel();
            return;
        }
        rebuildCounter = 0;
    }
}
