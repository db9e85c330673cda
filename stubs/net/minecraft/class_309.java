// Stand-in for Minecraft's Keyboard (class_309): a key goes to the open screen, or else to the key bindings; F2 prints the frame.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_309 {
    private final class_310 client;

    public class_309(class_310 client) { this.client = client; }

    public void onKey(long window, int key, int scancode, int action, int modifiers) {
        if (key == GLFW.GLFW_KEY_F2) {
            if (action == GLFW.GLFW_PRESS) client.printFrame();
            return;
        }
        class_437 screen = client.field_1755;
        if (screen != null) {
            if (action != GLFW.GLFW_RELEASE) screen.method_25404(new class_11908(key, scancode, modifiers));
        } else if (action != GLFW.GLFW_REPEAT) {
            class_304.onKey(class_3675.class_307.field_1668, key, action == GLFW.GLFW_PRESS);
        }
    }
}
