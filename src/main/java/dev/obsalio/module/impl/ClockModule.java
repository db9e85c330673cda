/*
 * Shows the local time as HH:mm:ss, formatted again on every render call. The reported width is
 * measured on the sample 00:00:00 plus 8, so the layout does not shift as digits change.
 */
package dev.obsalio.module.impl;

import dev.obsalio.module.Module;
import dev.obsalio.util.RenderUtil;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.class_310;
import net.minecraft.class_332;

public class ClockModule extends Module {

    private static final DateTimeFormatter TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm:ss");
    private String cachedTime = "";

    public ClockModule() { 
        super("Clock", "Displays the current time.", "HUD"); 
    }

    @Override
    public void onHudRender(class_332 ctx, float td) {
        class_310 mc = class_310.method_1551();
        
        String timeStr = LocalDateTime.now().format(TIME_FORMATTER);
        // cachedTime is replaced only when the formatted string differs, but its width is still
        // measured on every frame.
        if (!timeStr.equals(cachedTime)) {
            cachedTime = timeStr;
        }

        int x = (int) getHudX();
        int y = (int) getHudY();
        
        int tw = mc.field_1772.method_1727(cachedTime);
        // The background is fitted to the live text width with a content height of 8.
        if (isShowBackground()) RenderUtil.drawHudBackgroundAround(ctx, x, y, tw, 8);
        ctx.method_51433(mc.field_1772, cachedTime, x + 4, y + 2, 0xFFFFFFFF, false);
    }

    @Override 
    public int getHudWidth() { 
        return class_310.method_1551().field_1772.method_1727("00:00:00") + 8; 
    }
    
    @Override 
    public int getHudHeight() { 
        return 12; 
    }
}
