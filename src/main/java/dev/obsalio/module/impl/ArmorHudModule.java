/*
 * Draws a column of the player's items from four equipment slots, each row an icon followed by a
 * durability percentage coloured by threshold. Empty slots are skipped and later items move up.
 * Rendering records how many rows it drew, and getHudWidth and getHudHeight read that count, so
 * the reported size is the one from the last render.
 */
package dev.obsalio.module.impl;

import dev.obsalio.module.Module;
import dev.obsalio.util.RenderUtil;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class ArmorHudModule extends Module {

    private static final int ROW_H  = 18;
    private static final int PAD    = 4;
    private static final int ICON_W = 16;
    private static final int GAP    = 4;

    /**
     * Checked in this order, which is the top-to-bottom order of the rows.
     */
    private static final class_1304[] SLOTS = {
        class_1304.field_6169,
        class_1304.field_6174,
        class_1304.field_6172,
        class_1304.field_6166
    };

    /**
     * Rows drawn on the last render. A value of 0 makes both size methods return 0.
     */
    private int activeRowsCount = 0;

    public ArmorHudModule() { 
        super("Armor HUD", "Shows armor and durability.", "HUD"); 
    }

    @Override
    public void onHudRender(class_332 ctx, float td) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        int renderingIndex = 0;
        int ox = (int) getHudX() + PAD;
        int oy = (int) getHudY() + PAD;

        for (int i = 0; i < SLOTS.length; i++) {
            class_1799 stack = mc.field_1724.method_6118(SLOTS[i]);
            if (stack.method_7960()) continue;

            // Background
            if (renderingIndex == 0) {
                // Drawn only when the first non-empty slot is reached, so nothing appears when all
                // four slots are empty. drawBackground reads getHudHeight, which still uses the
                // row count from the previous render.
                drawBackground(ctx);
            }

            // Rows step by 20 pixels, so the second item sits at oy + 20.
            int ry = oy + (renderingIndex * 20);
            ctx.method_51427(stack, ox, ry);

            int dur = getDurabilityPercent(stack);
            String durStr = dur + "%";
            // 79 and above uses SUCCESS, 50 to 78 uses WARN and below 50 uses DANGER. For example,
            // 60% is drawn in WARN.
            int durColor = dur >= 79 ? RenderUtil.SUCCESS : dur >= 50 ? RenderUtil.WARN : RenderUtil.DANGER;

            ctx.method_51433(mc.field_1772, durStr,
                    ox + ICON_W + GAP, ry + 4,
                    durColor, false);

            renderingIndex++;
        }
        this.activeRowsCount = renderingIndex;
    }

    private static int getDurabilityPercent(class_1799 stack) {
        // Stacks for which method_7963 is false report 100. A non-positive max also reports 100,
        // which keeps the division below from dividing by zero.
        if (!stack.method_7963()) return 100;
        int max = stack.method_7936();
        if (max <= 0) return 100;
        // Remaining share, truncated toward zero. With max 250 and 100 used, (250 - 100) / 250 *
        // 100 = 60.
        return (int)((float)(max - stack.method_7919()) / max * 100f);
    }

    @Override 
    public int getHudWidth() { 
        if (activeRowsCount == 0) return 0;
        // 4 + 16 + 4 + 30 + 4 = 58, which leaves 30 pixels for the percentage text.
        return PAD + ICON_W + GAP + 30 + PAD; 
    }

    @Override 
    public int getHudHeight() { 
        if (activeRowsCount == 0) return 0;
        // For three rows: 3 * 20 - 2 + 8 = 66.
        return (activeRowsCount * 20) - 2 + (PAD * 2); 
    }
}
