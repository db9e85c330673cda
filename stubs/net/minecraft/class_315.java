// Stand-in for Minecraft's GameOptions (class_315): the key bindings the mod reads, FOV and gamma.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

/**
 * Registers each binding as it is built so key events reach it; FOV and gamma are plain floats
 * here, where Minecraft's GameOptions holds them as SimpleOption values read through getValue.
 */
public class class_315 {
    private static final class_304.class_11900 MOVEMENT = new class_304.class_11900(class_2960.method_60655("minecraft", "movement"));
    private static final class_304.class_11900 GAMEPLAY = new class_304.class_11900(class_2960.method_60655("minecraft", "gameplay"));

    public final class_304 field_1894 = key("key.forward", GLFW.GLFW_KEY_W, MOVEMENT);
    public final class_304 field_1913 = key("key.left", GLFW.GLFW_KEY_A, MOVEMENT);
    public final class_304 field_1881 = key("key.back", GLFW.GLFW_KEY_S, MOVEMENT);
    public final class_304 field_1849 = key("key.right", GLFW.GLFW_KEY_D, MOVEMENT);
    public final class_304 field_1903 = key("key.jump", GLFW.GLFW_KEY_SPACE, MOVEMENT);
    public final class_304 field_1867 = key("key.sprint", GLFW.GLFW_KEY_LEFT_CONTROL, MOVEMENT);
    public final class_304 field_1886 = mouse("key.attack", GLFW.GLFW_MOUSE_BUTTON_LEFT);
    public final class_304 field_1904 = mouse("key.use", GLFW.GLFW_MOUSE_BUTTON_RIGHT);

    public float fov = 70.0f;
    public float gamma = 0.5f;

    private static class_304 key(String id, int code, class_304.class_11900 category) {
        class_304 binding = new class_304(id, class_3675.class_307.field_1668, code, category);
        class_304.register(binding);
        return binding;
    }

    private static class_304 mouse(String id, int button) {
        class_304 binding = new class_304(id, class_3675.class_307.field_1672, button, GAMEPLAY);
        class_304.register(binding);
        return binding;
    }
}
