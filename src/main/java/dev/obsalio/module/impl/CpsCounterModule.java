/*
 * Counts left and right mouse presses over the last second and shows them as "L | R CPS". A tick
 * callback registered in the constructor polls both buttons through GLFW and records a timestamp
 * on each press edge. It then drops timestamps older than one second and publishes the counts.
 * Rendering only reads those counts and rebuilds its label when they change. Buttons are sampled
 * once per tick, so a press and release that both fall between two ticks are not counted.
 */
package dev.obsalio.module.impl;

import dev.obsalio.module.Module;
import dev.obsalio.optimization.TextWidthCache;
import dev.obsalio.util.RenderUtil;

import java.util.ArrayDeque;
import java.util.Deque;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.lwjgl.glfw.GLFW;

public class CpsCounterModule extends Module {

    /**
     * Window length in milliseconds.
     */
    private static final long WIN = 1_000L;

    private final Deque<Long> lt  = new ArrayDeque<>();
    private final Deque<Long> rt  = new ArrayDeque<>();
    /**
     * Button states from the previous tick. A press counts only on the change from up to down, so
     * holding a button counts once.
     */
    private boolean prevL = false, prevR = false;
    /**
     * Written by the tick callback and read by onHudRender.
     */
    private volatile int lcps = 0, rcps = 0;
    /**
     * Counts that produced cachedLabel. Starting at -1 forces the label to be built on the first
     * render.
     */
    private int cL = -1, cR = -1;
    private String cachedLabel = "0 CPS";

    public CpsCounterModule() {
        super("CPS Counter", "Tracks clicks per second.", "HUD");
        ClientTickEvents.END_CLIENT_TICK.register(mc -> {
            // Returns early while the module is disabled, so timestamps, counts and button history
            // stay frozen until it is enabled again.
            if (!isEnabled() || mc.method_22683() == null) return;
            long now = System.currentTimeMillis();
            long cut = now - WIN;
            long h    = mc.method_22683().method_4490();
            boolean curL = GLFW.glfwGetMouseButton(h, GLFW.GLFW_MOUSE_BUTTON_1) == GLFW.GLFW_PRESS;
            boolean curR = GLFW.glfwGetMouseButton(h, GLFW.GLFW_MOUSE_BUTTON_2) == GLFW.GLFW_PRESS;
            // Timestamps are appended in time order, so the oldest is always at the front and
            // trimming can stop at the first one inside the window.
            if (curL && !prevL) lt.addLast(now);
            if (curR && !prevR) rt.addLast(now);
            prevL = curL; prevR = curR;
            while (!lt.isEmpty() && lt.peekFirst() < cut) lt.pollFirst();
            while (!rt.isEmpty() && rt.peekFirst() < cut) rt.pollFirst();
            // Counts are the deque sizes after trimming. Presses at 100, 600 and 1200 ms read at
            // now = 1500 give cut = 500, so 600 and 1200 remain and the count is 2.
            lcps = lt.size(); rcps = rt.size();
        });
    }

    @Override
    public void onHudRender(class_332 ctx, float td) {
        class_310 mc = class_310.method_1551();
        if (cL != lcps || cR != rcps) {
            cL = lcps; cR = rcps;
            cachedLabel = lcps + " | " + rcps + " CPS";
        }

        int x = (int) getHudX();
        int y = (int) getHudY();
        
        int tw = mc.field_1772.method_1727(cachedLabel);
        if (isShowBackground()) RenderUtil.drawHudBackgroundAround(ctx, x, y, tw, 8);
        ctx.method_51433(mc.field_1772, cachedLabel, x + 4, y + 2, 0xFFFFFFFF, false);
    }

    @Override 
    public int getHudWidth() { 
        // Width is fixed from the sample "20 | 20 CPS" plus 8, measured through TextWidthCache.
        return TextWidthCache.getWidth("20 | 20 CPS",
                class_310.method_1551().field_1772::method_1727) + 8; 
    }
    
    @Override 
    public int getHudHeight() { 
        return 12; 
    }
}
