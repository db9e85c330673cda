// Stand-in for Minecraft's GameRenderer (class_757): reads the frame's FOV and renders the world.
package net.minecraft;

public class class_757 {
    private final class_310 client;
    private final class_4184 camera = new class_4184();
    /** The FOV of the last frame. */
    public float fov;

    public class_757(class_310 client) { this.client = client; }

    public void method_3192(class_9779 tickCounter, boolean tick) {
        fov = method_3196(camera, tickCounter.method_60637(true), true);
        class_746 player = client.field_1724;
        if (player == null || client.field_1687 == null) return;
        camera.x = player.x;
        camera.y = player.y + 1.62;
        camera.z = player.z;
        client.worldRenderer.method_22710(tickCounter, camera);
    }

    private float method_3196(class_4184 camera, float tickProgress, boolean changingFov) {
        return client.field_1690.fov;
    }
}
