/*
 * Shows an eight-point compass label for the player's yaw. Each label covers a 45-degree sector
 * centred on its heading. The size is fixed at the width of NW plus 12, with a height of 14.
 */
package dev.obsalio.module.impl;

import dev.obsalio.module.Module;
import dev.obsalio.optimization.TextWidthCache;
import dev.obsalio.util.RenderUtil;

import net.minecraft.class_310;
import net.minecraft.class_332;

public class DirectionModule extends Module {

    /**
     * Index 0 corresponds to yaw 0, and each later index adds 45 degrees.
     */
    private static final String[] DIRS = {"S", "SW", "W", "NW", "N", "NE", "E", "SE"};
    private String cachedDir = "";

    public DirectionModule() { super("Direction HUD", "Displays facing direction.", "HUD"); }

    @Override
    public void onHudRender(class_332 ctx, float td) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;
        
        // Yaw is not wrapped, so keep the index within the array for any number of turns
        String dir = DIRS[Math.floorMod((int) Math.floor(mc.field_1724.method_36454() / 45f + 0.5f), 8)];
        if (!dir.equals(cachedDir)) cachedDir = dir;

        int x = (int) getHudX();
        int y = (int) getHudY();
        
        int tw = mc.field_1772.method_1727(cachedDir);
        if (isShowBackground()) RenderUtil.drawHudBackgroundAround(ctx, x, y, tw, 8);
        ctx.method_51433(mc.field_1772, cachedDir, x + 4, y + 2, 0xFFFFFFFF, false);
    }

    @Override 
    public int getHudWidth() { 
        return TextWidthCache.getWidth("NW",
                class_310.method_1551().field_1772::method_1727) + 12; 
    }
    
    @Override 
    public int getHudHeight() { 
        return 14; 
    }
}
