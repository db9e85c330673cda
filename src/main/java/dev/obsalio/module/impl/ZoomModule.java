package dev.obsalio.module.impl;

import dev.obsalio.module.Module;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.lwjgl.glfw.GLFW;

/**
 * Zoom module - holds a keybind to zoom the view.
 * Supports smooth zoom level adjustment.
 */
public class ZoomModule extends Module {

    /**
     * The zoom state is static, so getZoomDivisor and isZooming read it without an instance.
     */
    private static ZoomModule INSTANCE;

    /** Zoom is active while the bound key is held. */
    private static boolean zooming = false;

    /** Current zoom divisor (smoothly interpolated). */
    private static float zoomLevel = 2.0f;

    /** Target zoom level. */
    private static float targetZoomLevel = 2.0f;

    private static final float MIN_ZOOM = 1.0f;
    private static final float MAX_ZOOM = 10.0f;
    private static final float ZOOM_STEP = 0.5f;
    private static final float SMOOTH_SPEED = 0.2f;

    public ZoomModule() {
        super("Zoom", "Zoom in for a closer view.", "Visual");
        INSTANCE = this;
        // The listener runs every client tick from construction on. Being disabled only makes tick
        // return early, and each new instance registers another listener.
        ClientTickEvents.END_CLIENT_TICK.register(this::tick);
    }

    private void tick(class_310 mc) {
        if (!isEnabled()) return;
        if (mc.field_1690 == null || mc.method_22683() == null) return;

        // Check if zoom keybind is held
        int key = getKeybind();
        // GLFW_KEY_UNKNOWN means no bind, so zoom never engages. The key is polled directly from
        // the window each tick.
        boolean keyHeld = key != GLFW.GLFW_KEY_UNKNOWN
                && GLFW.glfwGetKey(mc.method_22683().method_4490(), key) == GLFW.GLFW_PRESS;
        zooming = keyHeld;

        // Smooth interpolation of zoom level
        if (zooming) {
            // Each tick closes 20% of the remaining gap. From 1.0 toward 2.0 that gives 1.2, 1.36,
            // 1.488 and so on, approaching the target without reaching it exactly.
            zoomLevel += (targetZoomLevel - zoomLevel) * SMOOTH_SPEED;
        } else {
            // Smoothly return to normal when released
            zoomLevel += (1.0f - zoomLevel) * SMOOTH_SPEED;
        }
    }

    public static ZoomModule getInstance() {
        return INSTANCE;
    }

    /**
     * Get the current zoom divisor.
     * Returns 1.0 if the module is disabled.
     */
    public static float getZoomDivisor() {
        // The divisor is 1.0, meaning no zoom, when there is no instance or the module is
        // disabled.
        if (INSTANCE == null || !INSTANCE.isEnabled()) return 1.0f;
        return zoomLevel;
    }

    public static boolean isZooming() {
        return zooming && INSTANCE != null && INSTANCE.isEnabled();
    }

    /**
     * Adjust the target zoom level.
     * @param direction +1 for zoom in (more), -1 for zoom out (less)
     */
    public void adjustZoom(int direction) {
        if (!isEnabled()) return;
        // Targets are clamped to 1.0–10.0 in 0.5 steps, so 16 steps in take 2.0 to 10.0.
        targetZoomLevel += direction * ZOOM_STEP;
        targetZoomLevel = Math.max(MIN_ZOOM, Math.min(targetZoomLevel, MAX_ZOOM));
        // If not zooming, apply immediately
        if (!zooming) {
            // With the key up, the jump is immediate, but the next tick still eases zoomLevel back
            // toward 1.0.
            zoomLevel = targetZoomLevel;
        }
    }

    @Override
    public void onEnable() {
        // Enable and disable both reset to divisor 1.0 and target 2.0, so adjusted targets do not
        // survive a toggle.
        zooming = false;
        zoomLevel = 1.0f;
        targetZoomLevel = 2.0f;
    }

    @Override
    public void onDisable() {
        zooming = false;
        zoomLevel = 1.0f;
        targetZoomLevel = 2.0f;
    }

    @Override
    public void onHudRender(class_332 ctx, float tickDelta) {
        // No HUD display for zoom
    }

    @Override
    public int getHudWidth() { return 0; }

    @Override
    public int getHudHeight() { return 0; }
}
