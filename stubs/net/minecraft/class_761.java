// Stand-in for Minecraft's WorldRenderer (class_761): clouds, weather, entities, block entities and chunk rebuilds,
// each counted or listed instead of drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_761 {
    private final class_310 client;
    private final class_897 entityRenderer = new class_897();
    public final class_824 blockEntityRenderManager = new class_824();
    public final class_846 chunkBuilder = new class_846();
    public final List<class_846.class_851> scheduledChunks = new ArrayList<>();
    public final List<class_1297> renderedEntities = new ArrayList<>();
    public int cloudRenders, weatherRenders;

    public class_761(class_310 client) { this.client = client; }

    public void method_22710(class_9779 tickCounter, class_4184 camera) {
        class_638 world = client.field_1687;
        method_62204();
        method_62203();
        renderedEntities.clear();
        for (class_1297 entity : world.entities) {
            if (entityRenderer.method_3933(entity, camera, camera.x, camera.y, camera.z)) renderedEntities.add(entity);
        }
        blockEntityRenderManager.rendered.clear();
        for (class_2586 blockEntity : world.blockEntities) {
            class_2338 pos = blockEntity.method_11016();
            blockEntityRenderManager.method_3555(blockEntity, pos.x() - camera.x, pos.y() - camera.y, pos.z() - camera.z);
        }
        for (class_846.class_851 chunk : scheduledChunks) chunkBuilder.method_3627(chunk, world);
        scheduledChunks.clear();
    }

    /** Asks for the chunk section at x, y, z to be rebuilt in the next frame. */
    public void method_8571(int x, int y, int z) {
        scheduledChunks.add(new class_846.class_851(x, y, z));
    }

    private void method_62204() { cloudRenders++; }

    private void method_62203() { weatherRenders++; }
}
