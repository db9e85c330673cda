// Stand-in for Minecraft's Window (class_1041): a real GLFW window (no client API) of 1280x720 at GUI scale 2.
package net.minecraft;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;

public class class_1041 {
    public final int width = 1280, height = 720, scaleFactor = 2;
    private final long handle;

    public class_1041() {
        GLFWErrorCallback.createPrint(System.err).set();
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start: is there a display (xvfb-run)?");
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        handle = GLFW.glfwCreateWindow(width, height, "Minecraft* 1.21.9", 0L, 0L);
        if (handle == 0L) throw new IllegalStateException("GLFW could not open the window");
    }

    public long method_4490() { return handle; }
}
