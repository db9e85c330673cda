/*
 * Shows the current frame rate as "N FPS" and rebuilds the label only when the rate changes.
 * Height follows the font's field_27720 plus 4, and width is measured on the sample "999 FPS" plus
 * 8.
 */
package dev.obsalio.module.impl;

import dev.obsalio.module.Module;
import dev.obsalio.optimization.TextWidthCache;
import dev.obsalio.util.RenderUtil;

import net.minecraft.class_310;
import net.minecraft.class_332;

public class FpsDisplayModule extends Module {

    /**
     * Starts at -1 so that the first render builds the label for any non-negative rate.
     */
    private int cachedFps = -1;
    private String cachedLabel = "0 FPS";

    public FpsDisplayModule() {
        super("FPS Display", "Shows your current FPS.", "HUD");
    }

    @Override
    public void onHudRender(class_332 ctx, float tickDelta) {
        class_310 mc = class_310.method_1551();
        
        int fps = mc.method_47599();
        if (fps != cachedFps) {
            cachedFps = fps;
            cachedLabel = fps + " FPS";
        }
        
        int x = (int) getHudX();
        int y = (int) getHudY();
        
        int tw = mc.field_1772.method_1727(cachedLabel);
        // The background height is field_27720, the same base getHudHeight adds 4 to.
        if (isShowBackground()) RenderUtil.drawHudBackgroundAround(ctx, x, y, tw, mc.field_1772.field_27720);
        ctx.method_51433(mc.field_1772, cachedLabel, x + 4, y + 2, 0xFFFFFFFF, false);
    }

    @Override
    public int getHudWidth() {
        // Width comes from a three-digit sample, not from the live label.
        return TextWidthCache.getWidth("999 FPS",
                class_310.method_1551().field_1772::method_1727) + 8;
    }

    @Override
    public int getHudHeight() {
        return class_310.method_1551().field_1772.field_27720 + 4;
    }
}
