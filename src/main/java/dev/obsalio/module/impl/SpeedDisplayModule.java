/*
 * Each tick, measures horizontal movement since the previous tick and stores it as a two-decimal
 * string, which the renderer only draws. lastPos carries the previous position from one tick to
 * the next. Render measures the label width once.
 */
package dev.obsalio.module.impl;

import dev.obsalio.module.Module;
import dev.obsalio.optimization.TextWidthCache;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class SpeedDisplayModule extends Module {

    private static final int PAD = 5;

    /**
     * Empty until the first tick, so only " m/s" shows before then.
     */
    private String cachedSpeed = "";
    private int lblW = -1;
    private class_243 lastPos = null;

    public SpeedDisplayModule() {
        super("Speed Display", "Shows your movement speed", "HUD");
    }

    @Override
    public void onTick() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        double currentX = mc.field_1724.method_23317();
        double currentZ = mc.field_1724.method_23321();

        // Stays 0.00 on the first tick, when there is no previous position.
        double speed = 0.0;
        if (lastPos != null) {
            double dx = currentX - lastPos.field_1352;
            double dz = currentZ - lastPos.field_1350;
            // The per-tick step is scaled by 20, e.g. dx=0.2 and dz=0 gives 4.00. Vertical change
            // is not included.
            speed = Math.sqrt(dx * dx + dz * dz) * 20.0;
        }
        // Saved after the calculation so that the next tick compares against this tick's position.
        lastPos = new class_243(currentX, mc.field_1724.method_23318(), currentZ);

        String speedStr = String.format("%.2f", speed);

        if (!speedStr.equals(cachedSpeed)) {
            cachedSpeed = speedStr;
        }
    }

    @Override
    public void onHudRender(class_332 ctx, float tickDelta) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        if (lblW < 0) lblW = TextWidthCache.getWidth("Speed: ", mc.field_1772::method_1727);

        drawBackground(ctx);

        int x = (int) getHudX() + PAD;
        int y = (int) getHudY() + PAD;

        ctx.method_51433(mc.field_1772, "Speed: ", x, y, 0xFFFFFFFF, false);
        // The value is drawn right after the measured "Speed: " label.
        ctx.method_51433(mc.field_1772, cachedSpeed + " m/s", x + lblW, y, 0xFFFFFFFF, false);
    }

    @Override
    public int getHudWidth() {
        // Sized for "Speed: 99.99 m/s" plus PAD on each side.
        return TextWidthCache.getWidth("Speed: 99.99 m/s", class_310.method_1551().field_1772::method_1727) + PAD * 2;
    }

    @Override
    public int getHudHeight() { return 8 + PAD * 2; }
}
