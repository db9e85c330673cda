package dev.obsalio.mixin.optimization;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_846;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Reduce chunk rebuild frequency
 * Only every Nth rebuild request is let through; the ones held back are rebuilt along with it
 */
@Mixin(class_846.class)
public class ChunkRenderingDataPreparerMixin {

    private static int rebuildCounter = 0;
    private static final int REBUILD_INTERVAL = 2; // Let every Nth rebuild through
    /**
     * Keyed by chunk, so a chunk held back twice keeps only its latest builder. Insertion order
     * sets replay order.
     */
    private static final Map<class_846.class_851, Object> skippedRebuilds = new LinkedHashMap<>();

    @Inject(
        method = "method_3627",
        at = @At("HEAD"),
        cancellable = true,
        require = 0
    )
    private void reduceChunkRebuildFrequency(class_846.class_851 chunk, Object builder, CallbackInfo ci) {
        rebuildCounter++;
        if (rebuildCounter < REBUILD_INTERVAL) {
            skippedRebuilds.put(chunk, builder);
            ci.cancel();
            return;
        }
        rebuildCounter = 0;
        // Copied and cleared before replaying, because each replay re-enters this method and would
        // otherwise find the same entries again.
        Map<class_846.class_851, Object> skipped = new LinkedHashMap<>(skippedRebuilds);
        skippedRebuilds.clear();
        // The current call already goes through for this chunk, so its held-back entry is dropped.
        skipped.remove(chunk);
        for (Map.Entry<class_846.class_851, Object> entry : skipped.entrySet()) {
            rebuildCounter = REBUILD_INTERVAL - 1; // Lets this rebuild through
            ((class_846) (Object) this).method_3627(entry.getKey(), entry.getValue());
        }
    }
}
