/*
 * Tests the HUD editor and the settings screen by sending clicks, key presses, cursor moves and
 * wheel steps through the client's input handlers. It then checks the rendered draws, module state
 * and the saved config file. Coordinates given to click are GUI coordinates, while direct cursor
 * moves take window pixels at twice that scale. Settings tests open the screen through
 * openSettings so its opening animation has finished before any positions are checked.
 */
package dev.obsalio;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.obsalio.gui.HudEditScreen;
import dev.obsalio.gui.ObsaLioScreen;
import dev.obsalio.module.Module;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_442;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ScreensTest extends TestClient {

    /**
     * Reads and parses the saved config on each call, so it reflects the latest write, and returns
     * one module's entry under modules.
     */
    private static JsonObject saved(String name) throws Exception {
        String json = Files.readString(gameDir.resolve("config/obsalio.json"));
        return JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("modules").getAsJsonObject(name);
    }

    /** Opens the settings screen and lets its opening animation finish. */
    private static List<String> openSettings() throws InterruptedException {
        mc.method_1507(new ObsaLioScreen());
        frame();
        Thread.sleep(120);
        return frame();
    }

    /**
     * Presses and releases each key in the given order.
     */
    private static void type(int... keys) {
        for (int key : keys) key(key);
    }

    /**
     * Counts the draws that end with the suffix; used to count fills of one colour.
     */
    private static long count(List<String> draws, String suffix) {
        return draws.stream().filter(d -> d.endsWith(suffix)).count();
    }

    /**
     * The open key takes effect only on the tick after the press, so no screen exists until
     * mc.tick(). With the title screen open, the same key leaves that screen in place.
     */
    @Test
    void rightShiftOpensEditorOnlyWithNoScreenOpen() {
        key(GLFW.GLFW_KEY_RIGHT_SHIFT);
        assertNull(mc.field_1755);
        mc.tick();
        assertInstanceOf(HudEditScreen.class, mc.field_1755);

        mc.method_1507(new class_442());
        key(GLFW.GLFW_KEY_RIGHT_SHIFT);
        mc.tick();
        assertInstanceOf(class_442.class, mc.field_1755);
    }

    /**
     * Two enabled modules give two cards in the editor colour. Pressing at window pixels 24,24
     * grabs the clock card, and moving the cursor drags it. A drag to 5000,-50 is clamped to the
     * right edge and the top, and the release saves: 584 is 640 minus the card width of 56.
     * Opening settings by clicking the middle, or leaving with Escape, also saves the hudY set
     * just before.
     */
    @Test
    void editorDragsCardsAndSaves() throws Exception {
        Module clock = module("Clock"), fps = module("FPS Display");
        clock.setEnabled(true);
        fps.setEnabled(true);
        fps.setHudX(200);
        mc.method_1507(new HudEditScreen());
        List<String> d = frame();
        assertEquals(2, count(d, "#66161B24"));
        assertTrue(drawn(d, "fill 6,6 70,26 #66161B24"));
        assertNotNull(text(d, "ObsaLio Settings"));

        long w = mc.method_22683().method_4490();
        mc.mouse.onCursorPos(w, 24, 24);
        mc.mouse.onMouseButton(w, 0, GLFW.GLFW_PRESS, 0);
        mc.mouse.onCursorPos(w, 106, 66);
        assertEquals(52, clock.getHudX());
        assertEquals(32, clock.getHudY());
        mc.mouse.onCursorPos(w, 5000, -50);
        mc.mouse.onMouseButton(w, 0, GLFW.GLFW_RELEASE, 0);
        assertEquals(640 - clock.getHudWidth(), clock.getHudX());
        assertEquals(0, clock.getHudY());
        assertEquals(584, saved("Clock").get("hudX").getAsFloat());

        clock.setHudY(100);
        click(320, 180);
        assertInstanceOf(ObsaLioScreen.class, mc.field_1755);
        assertEquals(100, saved("Clock").get("hudY").getAsFloat());

        mc.method_1507(new HudEditScreen());
        clock.setHudY(120);
        key(GLFW.GLFW_KEY_ESCAPE);
        assertNull(mc.field_1755);
        assertEquals(120, saved("Clock").get("hudY").getAsFloat());
    }

    /**
     * Cards sit three per row at x 112, 288 and 458, with the second row at y 188, and
     * descriptions wrap over two lines. Nine cards are visible, one Enabled and eight Disabled.
     * Clicking a card toggles it and saves. Thirty wheel steps down scroll FPS Display out of
     * view, and a click at 150,30 changes no module. Clicking 10,10 opens the editor, and Escape
     * from settings returns to it.
     */
    @Test
    void gridShowsTogglesScrollsAndCloses() throws Exception {
        module("FPS Display").setEnabled(true);
        List<String> d = openSettings();
        assertNotNull(text(d, "FPS Display"));
        assertTrue(text(d, "FPS Display").contains(" 112,86 "));
        assertTrue(text(d, "Keystrokes").contains(" 288,86 "));
        assertTrue(text(d, "CPS Counter").contains(" 458,86 "));
        assertTrue(text(d, "Armor HUD").contains(" 118,188 "));
        assertNotNull(text(d, "Shows keyboard and mouse"));
        assertNotNull(text(d, "inputs."));
        assertEquals(1, d.stream().filter(s -> s.startsWith("text 'Enabled'")).count());
        assertEquals(8, d.stream().filter(s -> s.startsWith("text 'Disabled'")).count());

        click(318, 130);
        assertTrue(module("Keystrokes").isEnabled());
        assertTrue(saved("Keystrokes").get("enabled").getAsBoolean());

        long w = mc.method_22683().method_4490();
        for (int i = 0; i < 30; i++) mc.mouse.method_1598(w, 0, -1);
        d = frame();
        assertNull(text(d, "FPS Display"));
        assertTrue(text(d, "Zoom").contains(" 133,240 "));
        List<Boolean> states = ObsaLio.getModuleManager().getModules().stream().map(Module::isEnabled).toList();
        click(150, 30);
        assertEquals(states, ObsaLio.getModuleManager().getModules().stream().map(Module::isEnabled).toList());
        for (int i = 0; i < 30; i++) mc.mouse.method_1598(w, 0, 1);
        assertNotNull(text(frame(), "FPS Display"));

        click(10, 10);
        assertInstanceOf(HudEditScreen.class, mc.field_1755);
        openSettings();
        key(GLFW.GLFW_KEY_ESCAPE);
        assertInstanceOf(HudEditScreen.class, mc.field_1755);
    }

    /**
     * Typing does nothing until the search box at 475,35 is clicked. The query matches names: cps
     * keeps CPS Counter and hides Clock, cl does the opposite, and clq matches nothing.
     */
    @Test
    void searchFiltersByTypedName() throws Exception {
        openSettings();
        type(GLFW.GLFW_KEY_C);
        assertNull(text(frame(), "c"));
        click(475, 35);
        type(GLFW.GLFW_KEY_C, GLFW.GLFW_KEY_P, GLFW.GLFW_KEY_S);
        List<String> d = frame();
        assertNotNull(text(d, "cps"));
        assertNotNull(text(d, "CPS Counter"));
        assertNull(text(d, "Clock"));
        type(GLFW.GLFW_KEY_BACKSPACE, GLFW.GLFW_KEY_BACKSPACE, GLFW.GLFW_KEY_L);
        d = frame();
        assertNotNull(text(d, "Clock"));
        assertNull(text(d, "CPS Counter"));
        type(GLFW.GLFW_KEY_Q);
        assertNotNull(text(frame(), "No modules discovered."));
    }

    /**
     * Searching fu leaves Fullbright as the first card, and a click at 75,85 opens its page. Rows
     * at y 135, 165 and 195 toggle the module, toggle its background and start key capture. The
     * next key binds and saves, while Escape during capture clears the binding to -1. A click at
     * 80,80 returns to the grid, and so does Escape on a page. The Clock page has no keybind row.
     */
    @Test
    void modulePageTogglesAndBindsKey() throws Exception {
        Module fullbright = module("Fullbright");
        openSettings();
        click(475, 35);
        type(GLFW.GLFW_KEY_F, GLFW.GLFW_KEY_U);
        frame();
        click(75, 85);
        List<String> d = frame();
        assertNotNull(text(d, "Fullbright Configurations"));
        assertNotNull(text(d, "Keybind assignment"));

        click(100, 135);
        assertTrue(fullbright.isEnabled());
        click(100, 165);
        assertFalse(fullbright.isShowBackground());
        assertFalse(saved("Fullbright").get("showBackground").getAsBoolean());
        click(100, 195);
        key(GLFW.GLFW_KEY_K);
        assertEquals(GLFW.GLFW_KEY_K, fullbright.getKeybind());
        assertEquals(GLFW.GLFW_KEY_K, saved("Fullbright").get("keybind").getAsInt());
        assertNotNull(text(frame(), "k"));
        click(100, 195);
        key(GLFW.GLFW_KEY_ESCAPE);
        assertEquals(-1, saved("Fullbright").get("keybind").getAsInt());
        assertNotNull(text(frame(), "None"));

        click(80, 80);
        assertNotNull(text(frame(), "Enabled"));
        click(75, 85);
        key(GLFW.GLFW_KEY_ESCAPE);
        assertNotNull(text(frame(), "Fullbright"));
        assertInstanceOf(ObsaLioScreen.class, mc.field_1755);

        click(475, 35);
        type(GLFW.GLFW_KEY_BACKSPACE, GLFW.GLFW_KEY_BACKSPACE, GLFW.GLFW_KEY_C, GLFW.GLFW_KEY_L);
        frame();
        click(75, 85);
        d = frame();
        assertNotNull(text(d, "Clock Configurations"));
        assertNull(text(d, "Keybind assignment"));
    }

    /**
     * The preferences page opens from 415,35. Four canvas swatches at y 140, 122 pixels apart,
     * each repaint the panel fill from 52,20 to 587,340 with their own colour. A click at 80,80
     * returns to the module grid.
     */
    @Test
    void clientPreferencesApplyThemes() throws Exception {
        openSettings();
        click(415, 35);
        assertNotNull(text(frame(), "Client Preferences"));
        String[] canvas = {"#FF0D0D11", "#FF1A1A20", "#FFFFFFFF", "#FF0A0A15"};
        for (int i = 0; i < canvas.length; i++) {
            click(113 + i * 122, 140);
            assertTrue(drawn(frame(), "fill 52,20 587,340 " + canvas[i]), canvas[i]);
        }
        click(80, 80);
        assertNotNull(text(frame(), "FPS Display"));
    }
}
