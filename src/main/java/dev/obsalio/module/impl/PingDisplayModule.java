/*
 * Shows the ping from the local player's network entry as "N ms", reusing the label string until
 * the value changes. The box width is fixed from the widest expected text.
 */
package dev.obsalio.module.impl;

import dev.obsalio.module.Module;
import dev.obsalio.optimization.TextWidthCache;
import dev.obsalio.util.RenderUtil;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_634;
import net.minecraft.class_640;

public class PingDisplayModule extends Module {

    /**
     * Starts at -1, which no read can match because a missing entry yields 0, so the first render
     * always builds the label.
     */
    private int cachedPing = -1;
    private String cachedLabel = "0 ms";

    public PingDisplayModule() {
        super("Ping Display", "Shows your server latency.", "HUD");
    }

    @Override
    public void onHudRender(class_332 ctx, float tickDelta) {
        class_310 mc = class_310.method_1551();
        class_634 network = mc.method_1562();
        // Nothing is drawn until both network and field_1724 are non-null.
        if (network == null || mc.field_1724 == null) return;

        class_640 entry = network.method_2871(mc.field_1724.method_5667());
        int ping = entry != null ? entry.method_2959() : 0;

        if (ping != cachedPing) {
            cachedPing = ping;
            cachedLabel = ping + " ms";
        }

        int x = (int) getHudX();
        int y = (int) getHudY();
        int tw = mc.field_1772.method_1727(cachedLabel);

        if (isShowBackground()) RenderUtil.drawHudBackgroundAround(ctx, x, y, tw, 8);
        ctx.method_51433(mc.field_1772, cachedLabel, x + 4, y + 2, 0xFFFFFFFF, false);
    }

    @Override
    public int getHudWidth() {
        class_310 mc = class_310.method_1551();
        // Sized for "9999 ms" plus 4 pixels on each side, so the box stays put as the ping
        // changes.
        return TextWidthCache.getWidth("9999 ms", mc.field_1772::method_1727) + 8;
    }

    @Override
    public int getHudHeight() { return 12; }
}
