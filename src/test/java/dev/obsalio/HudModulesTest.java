/*
 * Checks each HUD module by enabling it, rendering a frame through the inherited frame helper and
 * searching the returned draw strings for text, item, texture or fill records with expected
 * positions and colour suffixes. Player, network, crosshair and inventory state is set directly on
 * the shared client before rendering. Some tests drive real input through the robot, and some
 * advance ticks so that per-tick values update. The last tests cover the per-tick value cache in
 * PerformanceOptimizer, the eviction rule of TextWidthCache and module lookup by name, category
 * and enabled state.
 */
package dev.obsalio;

import static org.junit.jupiter.api.Assertions.*;

import dev.obsalio.module.Module;
import dev.obsalio.module.ModuleManager;
import dev.obsalio.optimization.PerformanceOptimizer;
import dev.obsalio.optimization.TextWidthCache;

import java.awt.event.InputEvent;
import java.time.Duration;
import java.time.LocalTime;
import java.util.List;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3966;
import net.minecraft.class_640;
import net.minecraft.class_6880;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class HudModulesTest extends TestClient {

    /**
     * Enables the module before rendering, so the returned draws come from its first frame. The
     * module stays on for later frame() calls in the same test until the next test's setup turns
     * every module off.
     */
    private static List<String> render(String name) {
        module(name).setEnabled(true);
        return frame();
    }

    /**
     * Builds a one-item stack with the given maximum and then sets its damage; the armour test
     * derives its percentages from these two values.
     */
    private static class_1799 damaged(String item, int max, int damage) {
        class_1799 stack = new class_1799(item, 1, max);
        stack.damage = damage;
        return stack;
    }

    /**
     * Renders for 1.1 seconds with 10 ms pauses, so a full second of frames has been counted
     * before the rate is read and matched against the text the display prints.
     */
    @Test
    void fpsDisplayShowsCurrentFps() throws Exception {
        long end = System.nanoTime() + 1_100_000_000L;
        while (System.nanoTime() < end) {
            frame();
            Thread.sleep(10);
        }
        assertTrue(mc.method_47599() > 0);
        assertNotNull(text(render("FPS Display"), mc.method_47599() + " FPS"));
    }

    /**
     * Press state flows through the client's keyboard and mouse handlers. Held inputs must end in
     * #FFFFFFFF and idle ones in #FF555555. After release, the next frame must show the idle
     * colour again.
     */
    @Test
    void keystrokesLightOnlyWhilePressed() {
        long w = mc.method_22683().method_4490();
        mc.keyboard.onKey(w, GLFW.GLFW_KEY_W, 0, GLFW.GLFW_PRESS, 0);
        mc.mouse.onMouseButton(w, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS, 0);
        List<String> d = render("Keystrokes");
        assertTrue(text(d, "W").endsWith("#FFFFFFFF"));
        assertTrue(text(d, "LMB").endsWith("#FFFFFFFF"));
        assertTrue(text(d, "A").endsWith("#FF555555"));
        assertTrue(text(d, "RMB").endsWith("#FF555555"));
        mc.keyboard.onKey(w, GLFW.GLFW_KEY_W, 0, GLFW.GLFW_RELEASE, 0);
        mc.mouse.onMouseButton(w, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_RELEASE, 0);
        d = frame();
        assertTrue(text(d, "W").endsWith("#FF555555"));
        assertTrue(text(d, "LMB").endsWith("#FF555555"));
    }

    /**
     * The robot clicks the left button twice and the right button once (AWT BUTTON3 is the right
     * button), with two ticks around each press and release so the polled input arrives. After 1.1
     * seconds all three clicks have left the one-second window, so both counts drop to 0.
     */
    @Test
    void cpsCounterCountsRealClicksWithinOneSecond() throws Exception {
        module("CPS Counter").setEnabled(true);
        var robot = robot();
        ticks(2);
        for (int mask : new int[] {InputEvent.BUTTON1_DOWN_MASK, InputEvent.BUTTON1_DOWN_MASK, InputEvent.BUTTON3_DOWN_MASK}) {
            robot.mousePress(mask);
            ticks(2);
            robot.mouseRelease(mask);
            ticks(2);
        }
        assertNotNull(text(frame(), "2 | 1 CPS"));
        Thread.sleep(1100);
        ticks(1);
        assertNotNull(text(frame(), "0 | 0 CPS"));
    }

    /**
     * With no armour the module draws nothing at all. Remaining durability is (max - damage) /
     * max: (165-20)/165 ≈ 0.878 shows 87%, (200-100)/200 shows 50% and (195-150)/195 ≈ 0.23 shows
     * 23%. Each value has its own colour. The helmet is drawn at y 14 and the boots at y 54.
     */
    @Test
    void armorHudShowsDurabilityColours() {
        assertTrue(render("Armor HUD").isEmpty());
        player.equipment.put(class_1304.field_6169, damaged("minecraft:iron_helmet", 165, 20));
        player.equipment.put(class_1304.field_6174, damaged("minecraft:iron_chestplate", 200, 100));
        player.equipment.put(class_1304.field_6166, damaged("minecraft:iron_boots", 195, 150));
        List<String> d = frame();
        assertTrue(drawn(d, "item minecraft:iron_helmet x1 14,14"));
        assertTrue(drawn(d, "item minecraft:iron_boots x1 14,54"));
        assertTrue(text(d, "87%").endsWith("#FF4ADE80"));
        assertTrue(text(d, "50%").endsWith("#FFFBBF24"));
        assertTrue(text(d, "23%").endsWith("#FFF87171"));
    }

    /**
     * Flooring is what turns -3.5 into -4; truncation would print -3. Yaw is left at 0, which the
     * direction test maps to S.
     */
    @Test
    void coordinatesAreFloored() {
        player.x = 12.7;
        player.y = 64.2;
        player.z = -3.5;
        List<String> d = render("Coordinates");
        assertNotNull(text(d, "12"));
        assertNotNull(text(d, "64"));
        assertNotNull(text(d, "-4"));
        assertNotNull(text(d, "S"));
    }

    /**
     * Yaw is normalised before it is mapped. 450 minus 360 is 90, and -1000 plus 1080 is 80, so
     * both land on W.
     */
    @Test
    void directionFollowsAnyYaw() {
        module("Direction HUD").setEnabled(true);
        float[] yaws = {0, 180, -90, 450, -1000};
        String[] dirs = {"S", "N", "E", "W", "W"};
        for (int i = 0; i < yaws.length; i++) {
            player.yaw = yaws[i];
            assertNotNull(text(frame(), dirs[i]), "yaw " + yaws[i]);
        }
    }

    /**
     * Latency comes from the player-list entry keyed by player.method_5667(). Once networkHandler
     * is null, the module draws nothing, not even its background.
     */
    @Test
    void pingShowsLatencyOnlyWithNetwork() {
        mc.networkHandler.playerList.put(player.method_5667(), new class_640(87));
        assertNotNull(text(render("Ping Display"), "87 ms"));
        mc.networkHandler = null;
        assertTrue(frame().isEmpty());
    }

    /**
     * An entity hit at x 3, y 4 gives sqrt(3² + 4²) = 5.00 measured from the origin, printed with
     * two decimals. A non-entity hit result shows None.
     */
    @Test
    void reachMeasuresEntityUnderCrosshair() {
        class_1297 target = new class_1297();
        target.x = 3;
        target.y = 4;
        mc.field_1765 = new class_3966(target);
        assertNotNull(text(render("Reach Display"), "5.00"));
        mc.field_1765 = new class_239("block");
        assertNotNull(text(frame(), "None"));
    }

    /**
     * Durations are in ticks at 20 per second: 1830 ticks is 91.5 seconds, printed as 1:31. The
     * 40000-tick luck effect prints ∞. Icons stack down one column 18 pixels apart, each drawn
     * 18x18.
     */
    @Test
    void potionHudShowsIconsAndDurations() {
        class_6880<class_1291> speed = class_6880.of(new class_1291(class_2960.method_60655("minecraft", "speed")));
        class_6880<class_1291> luck = class_6880.of(new class_1291(class_2960.method_60655("minecraft", "luck")));
        player.effects.put(speed, new class_1293(speed, 1830));
        player.effects.put(luck, new class_1293(luck, 40000));
        List<String> d = render("PotionHUD");
        assertTrue(drawn(d, "texture gui_textured minecraft:mob_effect/speed 14,12 18x18"));
        assertTrue(drawn(d, "texture gui_textured minecraft:mob_effect/luck 14,30 18x18"));
        assertNotNull(text(d, "1:31"));
        assertNotNull(text(d, "∞"));
    }

    /**
     * The first tick records the start position. After a move of 0.3 and 0.4 on the horizontal
     * axes, the next tick sees 0.5 blocks per tick, and times 20 ticks per second this gives 10.00
     * m/s from a start at x 0, z 0. The 5-block rise in y is ignored. Checking two frames shows
     * the value persists between ticks.
     */
    @Test
    void speedIsHorizontalChangePerTick() {
        module("Speed Display").setEnabled(true);
        mc.tick();
        player.x = 0.3;
        player.y = 5;
        player.z = 0.4;
        mc.tick();
        for (int i = 0; i < 2; i++) assertNotNull(text(frame(), "10.00 m/s"));
    }

    /**
     * Stacks of 3, 10 and 5 give the counted total of 18. The preview draws slots 0 and 8 on one
     * row, 128 pixels apart, but not slot 35. Rendering twice shows both modules draw on every
     * frame, not only on the first.
     */
    @Test
    void itemCounterAndInventoryPreviewDrawEveryFrame() {
        player.method_31548().main[0] = new class_1799("minecraft:stone", 3, 0);
        player.method_31548().main[8] = new class_1799("minecraft:torch", 10, 0);
        player.method_31548().main[35] = new class_1799("minecraft:dirt", 5, 0);
        module("Item Counter").setEnabled(true);
        module("Inventory Preview").setEnabled(true);
        for (int i = 0; i < 2; i++) {
            List<String> d = frame();
            assertNotNull(text(d, "18"));
            assertTrue(drawn(d, "item minecraft:stone x3 14,12"));
            assertTrue(drawn(d, "item minecraft:torch x10 142,12"));
            assertFalse(drawn(d, "item minecraft:dirt"));
        }
    }

    @Test
    void clockShowsLocalTime() {
        // The second draw holds the clock text; splitting on the quote character takes the string
        // between the quotes of the text record.
        String time = render("Clock").get(1).split("'")[1];
        // Allows up to two seconds between rendering and parsing; abs() accepts a difference in
        // either direction.
        long diff = Duration.between(LocalTime.parse(time), LocalTime.now()).abs().getSeconds();
        assertTrue(diff <= 2, time);
    }

    @Test
    void toggleSprintShowsLabel() {
        assertNotNull(text(render("ToggleSprint"), "[Sprinting (Toggled)]"));
    }

    /**
     * Each listed module must draw a fill while its background is on and none once it is off.
     * Disabling the module afterwards leaves the next iteration's frame to a single module.
     */
    @Test
    void backgroundSwitchRemovesTheFill() {
        for (String name : new String[] {"FPS Display", "Clock", "CPS Counter", "Direction HUD", "Ping Display",
                "ToggleSprint", "Inventory Preview", "Coordinates", "Reach Display", "Item Counter"}) {
            Module m = module(name);
            assertTrue(drawn(render(name), "fill"), name);
            m.setShowBackground(false);
            assertFalse(drawn(frame(), "fill"), name);
            m.setEnabled(false);
        }
    }

    /**
     * The cache refreshes on mc.tick(), so values set before that tick must come back from the
     * getters. Speed is the horizontal velocity length: sqrt(3² + 4²) = 5.
     */
    @Test
    void performanceOptimizerCachesPlayerValuesEachTick() {
        player.x = 1.5;
        player.y = 70;
        player.z = -2;
        player.yaw = 33;
        player.velocity = new class_243(3, 0, 4);
        player.sprinting = true;
        player.onGround = false;
        player.method_7344().foodLevel = 15;
        mc.networkHandler.playerList.put(player.method_5667(), new class_640(33));
        mc.tick();
        assertEquals(mc.method_47599(), PerformanceOptimizer.getFps());
        assertEquals(33, PerformanceOptimizer.getPing());
        assertEquals(player.x, PerformanceOptimizer.getX());
        assertEquals(player.y, PerformanceOptimizer.getY());
        assertEquals(player.z, PerformanceOptimizer.getZ());
        assertEquals(33f, PerformanceOptimizer.getYaw());
        assertEquals(5f, PerformanceOptimizer.getSpeed());
        assertEquals(15, PerformanceOptimizer.getFoodLevel());
        assertFalse(PerformanceOptimizer.isSprinting());
        assertFalse(PerformanceOptimizer.isOnGround());

        assertEquals("7", PerformanceOptimizer.intToString(7));
        assertEquals("1000", PerformanceOptimizer.intToString(1000));
        assertEquals("-1", PerformanceOptimizer.intToString(-1));
        assertEquals(3, PerformanceOptimizer.clamp(5, 0, 3));
        assertEquals(0f, PerformanceOptimizer.clamp(-1f, 0f, 1f));
        // Halfway between 0x00 and 0xFF in each colour channel is 127.5, which comes out as 0x7F.
        // Both inputs have alpha 0xFF, so the alpha is unchanged.
        assertEquals(0xFF7F7F7F, PerformanceOptimizer.lerpColor(0xFF000000, 0xFFFFFFFF, 0.5f));
        // Only the top byte is replaced, 0x12 becoming 0x80; the colour bytes are kept.
        assertEquals(0x80345678, PerformanceOptimizer.withAlpha(0x12345678, 0x80));
    }

    /**
     * Clearing first makes the 256 inserted keys the only entries. The 257th key evicts k0, the
     * oldest, so the size stays 256. k1 still returns its cached 1 and ignores the new function,
     * while k0 is recomputed as 999.
     */
    @Test
    void textWidthCacheEvictsOldestWhenFull() {
        TextWidthCache.clear();
        for (int i = 0; i < 256; i++) {
            int width = i;
            TextWidthCache.getWidth("k" + i, s -> width);
        }
        TextWidthCache.getWidth("new", s -> 1);
        assertEquals(256, TextWidthCache.getCacheSize());
        assertEquals(1, TextWidthCache.getWidth("k1", s -> 999));
        assertEquals(999, TextWidthCache.getWidth("k0", s -> 999));
    }

    @Test
    void moduleManagerFindsFiltersAndTracksEnabled() {
        // find ignores case. Thirteen modules fall in the hud category, and ToggleSprint alone is
        // in Movement. Setup turns every module off, so enabling Zoom makes it the only enabled
        // module, and toggle() turns it off again.
        ModuleManager manager = ObsaLio.getModuleManager();
        assertEquals("FPS Display", manager.find("fps DISPLAY").orElseThrow().getName());
        assertTrue(manager.find("nothing").isEmpty());
        assertEquals(13, manager.getByCategory("hud").size());
        assertEquals(List.of(module("ToggleSprint")), manager.getByCategory("Movement"));
        module("Zoom").setEnabled(true);
        assertEquals(List.of(module("Zoom")), manager.getEnabledModules());
        module("Zoom").toggle();
        assertTrue(manager.getEnabledModules().isEmpty());
    }
}
