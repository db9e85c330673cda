/*
 * When field_1765 is a class_3966, shows the straight-line distance from field_1724 to its target
 * entity with two decimals, after a "Reach: " label. Otherwise it shows "None". The label width is
 * measured once, and the value is drawn right after it.
 */
package dev.obsalio.module.impl;

import dev.obsalio.module.Module;
import dev.obsalio.optimization.TextWidthCache;

import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3966;

public class ReachDisplayModule extends Module {

    private static final int PAD = 5;

    private String cachedReach = "";
    /**
     * Stays -1 until the first render measures the label.
     */
    private int lblW = -1;

    public ReachDisplayModule() {
        super("Reach Display", "Shows your last hit distance.", "HUD");
    }

    @Override
    public void onHudRender(class_332 ctx, float tickDelta) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1765 == null) return;

        String reachStr = "None";

        // The distance combines all three axis differences, e.g. dx=3, dy=0 and dz=4 gives "5.00".
        if (mc.field_1765 instanceof class_3966 hitResult) {
            class_1297 entity = hitResult.method_17782();
            double dx = mc.field_1724.method_23317() - entity.method_23317();
            double dy = mc.field_1724.method_23318() - entity.method_23318();
            double dz = mc.field_1724.method_23321() - entity.method_23321();
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            reachStr = String.format("%.2f", distance);
        }

        if (!reachStr.equals(cachedReach)) {
            cachedReach = reachStr;
        }

        if (lblW < 0) lblW = TextWidthCache.getWidth("Reach: ", mc.field_1772::method_1727);

        drawBackground(ctx);

        // PAD insets the text from the box edges on both axes.
        int x = (int) getHudX() + PAD;
        int y = (int) getHudY() + PAD;

        ctx.method_51433(mc.field_1772, "Reach: ", x, y, 0xFFFFFFFF, false);
        ctx.method_51433(mc.field_1772, reachStr, x + lblW, y, 0xFFFFFFFF, false);
    }

    @Override
    public int getHudWidth() {
        // Sized for a two-digit distance, plus PAD on each side.
        return TextWidthCache.getWidth("Reach: 99.99", class_310.method_1551().field_1772::method_1727) + PAD * 2;
    }

    @Override
    public int getHudHeight() { return 8 + PAD * 2; }
}
