package dev.obsalio.mixin.optimization;

import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Reduce chunk rebuilding overhead
 * Limit chunk rebuilds per frame to prevent frame drops
 */
@Mixin(class_761.class)
public class ChunkRebuildOptimizationMixin {

    private static final int MAX_CHUNK_UPDATES_PER_FRAME = 8;
    private static int chunkUpdatesThisFrame = 0;

    @Inject(
        method = "method_22710",
        at = @At("HEAD"),
        require = 0
    )
    private void resetChunkUpdateCounter(CallbackInfo ci) {
        chunkUpdatesThisFrame = 0;
    }

    @Inject(
        method = "method_8571",
        at = @At("HEAD"),
        cancellable = true,
        require = 0
    )
    private void limitChunkRebuilds(int x, int y, int z, CallbackInfo ci) {
        if (chunkUpdatesThisFrame >= MAX_CHUNK_UPDATES_PER_FRAME) {
            ci.cancel();
        }
        chunkUpdatesThisFrame++;
    }
}
