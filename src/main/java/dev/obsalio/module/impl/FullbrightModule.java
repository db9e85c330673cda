/*
 * Its only code here is a keybind toggle. An end-of-tick callback reads the bound key through GLFW
 * and calls toggle on each press edge. It draws nothing and reports zero size. The most recently
 * constructed instance is returned by getInstance.
 */
package dev.obsalio.module.impl;

import dev.obsalio.module.Module;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.lwjgl.glfw.GLFW;

public class FullbrightModule extends Module {

    /**
     * Set in the constructor. It is null until an instance exists and is replaced by each later
     * construction.
     */
    private static FullbrightModule instance;

    /** Whether the bound key was down at the last tick. */
    private boolean keyWasDown = false;

    public FullbrightModule() {
        super("Fullbright", "Increases game brightness.", "Render");
        instance = this;
        ClientTickEvents.END_CLIENT_TICK.register(this::tick);
    }

    private void tick(class_310 mc) {
        if (mc.method_22683() == null) return;

        // Toggle when the bound key goes down
        int key = getKeybind();
        // GLFW_KEY_UNKNOWN is -1, the same value Module uses for no keybind, so an unbound module
        // never queries GLFW.
        boolean keyDown = key != GLFW.GLFW_KEY_UNKNOWN
                && GLFW.glfwGetKey(mc.method_22683().method_4490(), key) == GLFW.GLFW_PRESS;
        // Toggles only on the up-to-down edge and only while mc.field_1755 is null. keyWasDown is
        // updated either way, so a key pressed while field_1755 was set causes no toggle until it
        // is released and pressed again.
        if (keyDown && !keyWasDown && mc.field_1755 == null) toggle();
        keyWasDown = keyDown;
    }


    public static FullbrightModule getInstance() {
        return instance;
    }


    @Override
    public void onHudRender(class_332 ctx, float tickDelta) {
    }

    @Override
    public int getHudWidth() {
        return 0;
    }

    @Override
    public int getHudHeight() {
        return 0;
    }
}
