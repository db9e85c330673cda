package dev.obsalio;

import dev.obsalio.module.Module;

import java.awt.Robot;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeEach;
import org.lwjgl.glfw.GLFW;

/** Starts the stand-in client once, with ObsaLio through the launcher, in a game directory of the tests' own. */
public abstract class TestClient {
    protected static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    protected static final class_310 mc;
    protected static final Path gameDir;

    static {
        try {
            gameDir = Files.createTempDirectory("obsalio-game");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Set before start so the config is written to the temporary directory.
        System.setProperty("fabric.gameDir", gameDir.toString());
        PrintStream err = System.err;
        // Copies stderr into LOG before start, so the startup log lines can be asserted.
        System.setErr(new PrintStream(new OutputStream() {
            @Override public void write(int b) { err.write(b); LOG.write(b); }
        }, true));
        mc = class_310.start();
    }

    protected class_746 player;

    /** A fresh world, no screen, every module off and no key held. */
    @BeforeEach
    void joinWorld() {
        player = mc.joinWorld();
        for (Module m : ObsaLio.getModuleManager().getModules()) {
            m.setEnabled(false);
            // Keybinds are not reset here; tests that set one clear it themselves.
            m.setShowBackground(true);
        }
        class_304.unpressAll();
    }

    protected static Module module(String name) {
        return ObsaLio.getModuleManager().find(name).orElseThrow();
    }

    /** Renders a frame and returns its draws. */
    protected static List<String> frame() {
        mc.method_1523(true);
        return mc.lastFrame.draws;
    }

    protected static void key(int key) {
        long w = mc.method_22683().method_4490();
        mc.keyboard.onKey(w, key, 0, GLFW.GLFW_PRESS, 0);
        mc.keyboard.onKey(w, key, 0, GLFW.GLFW_RELEASE, 0);
    }

    /** A left click at GUI coordinates. */
    protected static void click(double x, double y) {
        long w = mc.method_22683().method_4490();
        // Doubled because the GUI scale is 2.
        mc.mouse.onCursorPos(w, x * 2, y * 2);
        mc.mouse.onMouseButton(w, 0, GLFW.GLFW_PRESS, 0);
        mc.mouse.onMouseButton(w, 0, GLFW.GLFW_RELEASE, 0);
    }

    /** Real X input on the Xvfb display, with the pointer in the window. */
    protected static Robot robot() throws Exception {
        Robot robot = new Robot();
        // 20 ms between robot events.
        robot.setAutoDelay(20);
        robot.mouseMove(640, 360);
        return robot;
    }

    /** Ticks until the polled X input has arrived. */
    protected static void ticks(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            mc.tick();
            // The pause gives the polled input time to arrive.
            Thread.sleep(20);
        }
    }

    protected static boolean drawn(List<String> draws, String prefix) {
        return draws.stream().anyMatch(d -> d.startsWith(prefix));
    }

    /** The first text draw of the string, or null. */
    protected static String text(List<String> draws, String string) {
        // The closing quote and space make this an exact match, so "W" does not also match longer
        // strings.
        return draws.stream().filter(d -> d.startsWith("text '" + string + "' ")).findFirst().orElse(null);
    }
}
