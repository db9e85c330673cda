// Stand-in for Minecraft's MinecraftClient (class_310): starts the options, a real GLFW window, input and the
// renderers, runs the mods' "client" entrypoints, then ticks (20 a second) and renders frames. Nothing is drawn:
// each frame's draw calls are recorded by class_332.
package net.minecraft;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;

import org.lwjgl.glfw.GLFW;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public class_437 field_1755;
    public class_239 field_1765;
    public final class_327 field_1772 = new class_327();

    public final class_1041 window = new class_1041();
    public final class_312 mouse = new class_312(this);
    public final class_309 keyboard = new class_309(this);
    public final class_765 lightmap = new class_765(this);
    public final class_757 gameRenderer = new class_757(this);
    public final class_761 worldRenderer = new class_761(this);
    public final class_702 particleManager = new class_702();
    public class_634 networkHandler;

    private final class_9779 tickCounter = ignoreFreeze -> tickProgress();
    private long lastTickNanos = System.nanoTime();
    private long fpsWindowStart = System.nanoTime();
    private int frames, currentFps;
    private final Thread thread = Thread.currentThread();
    /** The draws of the last frame. */
    public class_332 lastFrame = new class_332();

    private class_310() {
        instance = this;
        long handle = window.method_4490();
        GLFW.glfwSetKeyCallback(handle, keyboard::onKey);
        GLFW.glfwSetMouseButtonCallback(handle, mouse::onMouseButton);
        GLFW.glfwSetCursorPosCallback(handle, mouse::onCursorPos);
        GLFW.glfwSetScrollCallback(handle, mouse::method_1598);
    }

    /** Starts the client once: entrypoints, the title screen, then CLIENT_STARTED. */
    public static synchronized class_310 start() {
        if (instance == null) {
            class_310 client = new class_310();
            for (ClientModInitializer entrypoint : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
                entrypoint.onInitializeClient();
            }
            client.method_1507(new class_442());
            ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(client);
        }
        return instance;
    }

    public static class_310 method_1551() { return instance; }

    /** Joins a new, empty world: a player at 0,0,0 in it, a network handler, nothing under the crosshair. */
    public class_746 joinWorld() {
        field_1687 = new class_638();
        field_1724 = new class_746(this);
        networkHandler = new class_634();
        field_1765 = new class_239("miss");
        method_1507(null);
        return field_1724;
    }

    public void method_1507(class_437 screen) {
        // Unlike Minecraft, this stub never calls removed() on the old screen. A null screen with
        // no world also stays null, where Minecraft opens the title screen.
        field_1755 = screen;
        if (screen != null) {
            class_304.unpressAll();
            screen.method_25423(this, window.width / window.scaleFactor, window.height / window.scaleFactor);
        }
    }

    public class_634 method_1562() { return networkHandler; }
    public class_1041 method_22683() { return window; }
    public int method_47599() { return currentFps; }
    /** Whether the caller runs on the client's own thread (ThreadExecutor.isOnThread). */
    public boolean method_18854() { return Thread.currentThread() == thread; }

    /** One game tick: input, entities, the player, particles, then END_CLIENT_TICK. */
    public void tick() {
        lastTickNanos = System.nanoTime();
        GLFW.glfwPollEvents();
        if (field_1724 != null) {
            for (class_1297 entity : field_1687.entities) entity.method_5773();
            field_1724.method_5773();
            field_1724.method_6007();
        }
        particleManager.method_3057();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    private float tickProgress() {
        return Math.min(1.0f, (System.nanoTime() - lastTickNanos) / 50_000_000.0f);
    }

    /** One frame: lightmap, game and world render, then the open screen or, with none, the HUD. */
    public void method_1523(boolean tick) {
        float delta = tickProgress();
        lightmap.method_3313(delta);
        gameRenderer.method_3192(tickCounter, tick);
        class_332 context = new class_332();
        // Minecraft draws the HUD under an open screen, and only while a world is loaded. This
        // stub draws one or the other, with or without a world.
        if (field_1755 != null) {
            field_1755.method_25394(context, (int) mouse.guiX(), (int) mouse.guiY(), delta);
        } else {
            HudRenderCallback.EVENT.invoker().onHudRender(context, tickCounter);
        }
        lastFrame = context;
        frames++;
        long now = System.nanoTime();
        if (now - fpsWindowStart >= 1_000_000_000L) {
            currentFps = frames;
            frames = 0;
            fpsWindowStart = now;
        }
    }

    /** Ticks 20 times a second and renders frames until the window closes, or for the given seconds when above 0. */
    public void run(double seconds) {
        long start = System.nanoTime(), nextTick = start;
        long handle = window.method_4490();
        while (!GLFW.glfwWindowShouldClose(handle) && (seconds <= 0 || System.nanoTime() - start < seconds * 1e9)) {
            while (System.nanoTime() >= nextTick) {
                tick();
                nextTick += 50_000_000L;
            }
            method_1523(true);
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Prints the last frame: its FOV and lightmap gamma, then its draw calls in order. */
    public void printFrame() {
        System.out.printf("[Frame] FOV %.2f, lightmap gamma %.2f, %d draws%n", gameRenderer.fov, lightmap.gamma, lastFrame.draws.size());
        for (String draw : lastFrame.draws) System.out.println("  " + draw);
        System.out.flush();
    }

    /** Stopping: fires CLIENT_STOPPING. */
    public void stop() {
        ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(this);
        GLFW.glfwSetWindowShouldClose(window.method_4490(), true);
    }
}
