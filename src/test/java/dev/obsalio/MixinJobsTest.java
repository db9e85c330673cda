/*
 * Exercises the client hooks ObsaLio adds by driving the shared client through ticks, frames,
 * keyboard and mouse events and real robot input, then reading the client's recorded state. That
 * state covers key states, lightmap gamma, field of view, entity ages, render lists, chunk
 * rebuilds and particle acceptance. Keybinds set here are reset to -1 at the end of each test,
 * because the per-test setup resets only the enabled and background flags.
 */
package dev.obsalio;

import static org.junit.jupiter.api.Assertions.*;

import dev.obsalio.gui.HudEditScreen;
import dev.obsalio.module.Module;
import dev.obsalio.module.impl.ZoomModule;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_442;
import net.minecraft.class_702;
import net.minecraft.class_703;
import net.minecraft.class_846;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class MixinJobsTest extends TestClient {

    /**
     * Sets the entity's x and adds it to the world's entity list, so ticking and rendering see it;
     * the entity is returned for assignment.
     */
    private static <T extends class_1297> T spawn(T entity, double x) {
        entity.x = x;
        mc.field_1687.entities.add(entity);
        return entity;
    }

    /**
     * With forward held and the module on, one tick must press the sprint key and make the player
     * sprint. Each blocker then runs in a fresh world, with sprint released and forward held. Food
     * level 6, sneaking, swimming, climbing, riding or an open screen must each keep the key up
     * and the player not sprinting. Disabling the module must release the held sprint key.
     */
    @Test
    void toggleSprintHoldsSprintKeyOnlyWhenAllowed() {
        Module sprintModule = module("ToggleSprint");
        sprintModule.setEnabled(true);
        class_304 sprint = mc.field_1690.field_1867, forward = mc.field_1690.field_1894;
        forward.method_23481(true);
        mc.tick();
        assertTrue(sprint.method_1434());
        assertTrue(player.sprinting);

        List<Runnable> blockers = List.of(
                () -> player.method_7344().foodLevel = 6, () -> player.sneaking = true, () -> player.swimming = true,
                () -> player.climbing = true, () -> player.riding = true,
                () -> { mc.method_1507(new HudEditScreen()); forward.method_23481(true); });
        for (Runnable blocker : blockers) {
            player = mc.joinWorld();
            sprint.method_23481(false);
            forward.method_23481(true);
            blocker.run();
            mc.tick();
            assertFalse(sprint.method_1434());
            assertFalse(player.sprinting);
        }

        player = mc.joinWorld();
        forward.method_23481(true);
        mc.tick();
        sprintModule.setEnabled(false);
        assertFalse(sprint.method_1434());
    }

    /**
     * Setting gamma to 0.1, 0.2, 0.3 and 0.4 over four frames lets the lightmap pick up only two
     * of them, so it updates every second frame. Once the module is enabled, two frames guarantee
     * an update to 100. Real presses of G toggle the module on and then off, but not while the HUD
     * editor is open.
     */
    @Test
    void fullbrightGammaEverySecondUpdateAndKeyToggle() throws Exception {
        Module fullbright = module("Fullbright");
        int passed = 0;
        for (int i = 1; i <= 4; i++) {
            mc.field_1690.gamma = i / 10f;
            frame();
            if (mc.lightmap.gamma == i / 10f) passed++;
        }
        assertEquals(2, passed);
        fullbright.setEnabled(true);
        frame();
        frame();
        assertEquals(100f, mc.lightmap.gamma);

        fullbright.setEnabled(false);
        fullbright.setKeybind(GLFW.GLFW_KEY_G);
        Robot robot = robot();
        for (boolean expected : new boolean[] {true, false}) {
            robot.keyPress(KeyEvent.VK_G);
            ticks(3);
            robot.keyRelease(KeyEvent.VK_G);
            ticks(3);
            assertEquals(expected, fullbright.isEnabled());
        }
        mc.method_1507(new HudEditScreen());
        robot.keyPress(KeyEvent.VK_G);
        ticks(3);
        robot.keyRelease(KeyEvent.VK_G);
        ticks(3);
        assertFalse(fullbright.isEnabled());
        fullbright.setKeybind(-1);
    }

    /**
     * While the module is off, holding Z leaves fov at 70 and the wheel still reaches the hotbar.
     * Once zooming, the first frame shows 70/1.2 as the view eases in, and after 40 ticks it
     * settles at 35, half of 70. Twenty-five wheel steps up leave the slot alone and end at 7, a
     * tenth of 70; twenty-five steps down return to 70. After the key is released, fov is back at
     * 70 and the wheel moves the slot from 8 to 7.
     */
    @Test
    void zoomDividesFovWhileKeyHeldAndTakesTheWheel() throws Exception {
        Module zoom = module("Zoom");
        long w = mc.method_22683().method_4490();
        zoom.setKeybind(GLFW.GLFW_KEY_Z);
        Robot robot = robot();
        robot.keyPress(KeyEvent.VK_Z);
        ticks(3);
        frame();
        assertEquals(70f, mc.gameRenderer.fov);
        mc.mouse.method_1598(w, 0, 1);
        assertEquals(8, player.method_31548().selectedSlot);

        zoom.setEnabled(true);
        while (!ZoomModule.isZooming()) ticks(1);
        frame();
        assertEquals(70f / 1.2f, mc.gameRenderer.fov, 0.01f);
        ticks(40);
        frame();
        assertEquals(35f, mc.gameRenderer.fov, 0.1f);

        for (int i = 0; i < 25; i++) mc.mouse.method_1598(w, 0, 1);
        assertEquals(8, player.method_31548().selectedSlot);
        ticks(60);
        frame();
        assertEquals(7f, mc.gameRenderer.fov, 0.05f);
        for (int i = 0; i < 25; i++) mc.mouse.method_1598(w, 0, -1);
        ticks(60);
        frame();
        assertEquals(70f, mc.gameRenderer.fov, 0.05f);

        for (int i = 0; i < 2; i++) mc.mouse.method_1598(w, 0, 1);
        ticks(60);
        robot.keyRelease(KeyEvent.VK_Z);
        ticks(60);
        frame();
        assertEquals(70f, mc.gameRenderer.fov, 0.05f);
        mc.mouse.method_1598(w, 0, 1);
        assertEquals(7, player.method_31548().selectedSlot);
        zoom.setKeybind(-1);
    }

    /**
     * After one tick, the ages show which entities were ticked: near, invisible and the far player
     * were, while the entities at x 70 and 100 and the removed one were not. Ticking the x 70
     * entity from another thread still ages it. Only near and far are rendered, and only the block
     * entity at x 60 of the two.
     */
    @Test
    void entitiesAndBlockEntitiesAreCulled() throws InterruptedException {
        class_1309 near = spawn(new class_1309(), 10), far = spawn(new class_1309(), 70), beyondRender = spawn(new class_1309(), 100);
        class_1309 removed = spawn(new class_1309(), 5), invisible = spawn(new class_1309(), 5);
        class_1657 farPlayer = spawn(new class_1657(), 200);
        removed.removed = true;
        invisible.invisible = true;
        mc.tick();
        assertEquals(List.of(1, 0, 0, 0, 1, 1), List.of(near.age, far.age, beyondRender.age, removed.age, invisible.age, farPlayer.age));
        Thread integratedServer = new Thread(far::method_5773);
        integratedServer.start();
        integratedServer.join();
        assertEquals(1, far.age);

        class_2586 nearBox = new class_2586(mc.field_1687, new class_2338(60, 0, 0));
        mc.field_1687.blockEntities.add(nearBox);
        mc.field_1687.blockEntities.add(new class_2586(mc.field_1687, new class_2338(65, 0, 0)));
        frame();
        assertEquals(List.of(near, far), mc.worldRenderer.renderedEntities);
        assertEquals(List.of(nearBox), mc.worldRenderer.blockEntityRenderManager.rendered);
    }

    /**
     * Ten rebuild requests leave 8 scheduled, yet the next frame rebuilds all ten in order, so the
     * extra requests are deferred rather than dropped. Particles are capped per tick: 310 attempts
     * accept 300, and after the next tick one more is accepted.
     */
    @Test
    void chunkRebuildsAndParticlesAreLimited() {
        frame();
        for (int i = 0; i < 10; i++) mc.worldRenderer.method_8571(i, 0, 0);
        assertEquals(8, mc.worldRenderer.scheduledChunks.size());
        mc.worldRenderer.chunkBuilder.rebuilt.clear();
        frame();
        assertEquals(IntStream.range(0, 10).mapToObj(i -> new class_846.class_851(i, 0, 0)).toList(), mc.worldRenderer.chunkBuilder.rebuilt);

        class_702 particles = mc.particleManager;
        mc.tick();
        int accepted = 0;
        for (int i = 0; i < 310; i++) {
            if (particles.method_3056(new class_703(100), 0, 0, 0, 0, 0, 0)) accepted++;
        }
        assertEquals(300, accepted);
        mc.tick();
        assertTrue(particles.method_3056(new class_703(100), 0, 0, 0, 0, 0, 0));
    }

    /**
     * smoothedFrameTime is a static field read by reflection, and a 30 ms pause between frames
     * must change it. No cloud or weather rendering is counted, and the title screen still draws
     * its Minecraft text.
     */
    @Test
    void cloudsWeatherFrameTimeAndTitleScreen() throws Exception {
        Field smoothed = class_310.class.getDeclaredField("smoothedFrameTime");
        smoothed.setAccessible(true);
        frame();
        float before = smoothed.getFloat(null);
        Thread.sleep(30);
        frame();
        assertNotEquals(before, smoothed.getFloat(null));
        assertEquals(0, mc.worldRenderer.cloudRenders);
        assertEquals(0, mc.worldRenderer.weatherRenders);

        mc.method_1507(new class_442());
        assertTrue(drawn(frame(), "text 'Minecraft'"));
    }
}
