package dev.obsalio.mixin.optimization;

import java.util.ArrayDeque;
import java.util.Queue;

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
    /**
     * Holds x, y, z triples in arrival order. Duplicates are kept, so the same section can be
     * queued more than once.
     */
    private static final Queue<int[]> deferredChunkUpdates = new ArrayDeque<>();

    @Inject(
        method = "method_22710",
        at = @At("HEAD"),
        require = 0
    )
    private void resetChunkUpdateCounter(CallbackInfo ci) {
        chunkUpdatesThisFrame = 0;
        // Requests over an earlier frame's limit are scheduled now, within this frame's limit
        while (!deferredChunkUpdates.isEmpty() && chunkUpdatesThisFrame < MAX_CHUNK_UPDATES_PER_FRAME) {
            int[] section = deferredChunkUpdates.poll();
            ((class_761) (Object) this).method_8571(section[0], section[1], section[2]);
        }
    }

    @Inject(
        method = "method_8571",
        at = @At("HEAD"),
        cancellable = true,
        require = 0
    )
    private void limitChunkRebuilds(int x, int y, int z, CallbackInfo ci) {
        if (chunkUpdatesThisFrame >= MAX_CHUNK_UPDATES_PER_FRAME) {
            deferredChunkUpdates.add(new int[] {x, y, z}); // Scheduled in a later frame, not dropped
            ci.cancel();
        }
        // Incremented on deferred calls too; only method_22710 resets it.
        chunkUpdatesThisFrame++;
    }
}
