// Stand-in for Minecraft's Mouse (class_312): clicks, drags, releases and scrolls go to the open screen in GUI
// coordinates; with no screen, buttons press key bindings and the wheel moves the hotbar slot.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

/**
 * Hands screens the cursor divided by the GUI scale; clicks are never marked doubled and each
 * wheel event moves the hotbar one slot, whereas Minecraft's Mouse detects double clicks and
 * accumulates scroll amounts.
 */
public class class_312 {
    private final class_310 client;
    private double x, y;
    private int activeButton = -1;

    public class_312(class_310 client) { this.client = client; }

    public double guiX() { return x / client.window.scaleFactor; }
    public double guiY() { return y / client.window.scaleFactor; }

    public void onMouseButton(long window, int button, int action, int modifiers) {
        boolean down = action == GLFW.GLFW_PRESS;
        class_437 screen = client.field_1755;
        if (screen == null) {
            class_304.onKey(class_3675.class_307.field_1672, button, down);
            return;
        }
        class_11909 click = new class_11909(guiX(), guiY(), new class_11910(button, modifiers));
        if (down) {
            activeButton = button;
            screen.method_25402(click, false);
        } else {
            activeButton = -1;
            screen.method_25406(click);
        }
    }

    public void onCursorPos(long window, double x, double y) {
        double dx = (x - this.x) / client.window.scaleFactor, dy = (y - this.y) / client.window.scaleFactor;
        this.x = x;
        this.y = y;
        class_437 screen = client.field_1755;
        if (screen != null && activeButton != -1) {
            screen.method_25403(new class_11909(guiX(), guiY(), new class_11910(activeButton, 0)), dx, dy);
        }
    }

    public void method_1598(long window, double horizontal, double vertical) {
        class_437 screen = client.field_1755;
        if (screen != null) {
            screen.method_25401(guiX(), guiY(), horizontal, vertical);
        } else if (client.field_1724 != null && vertical != 0) {
            class_1661 inventory = client.field_1724.method_31548();
            inventory.selectedSlot = Math.floorMod(inventory.selectedSlot - (int) Math.signum(vertical), 9);
        }
    }
}
