/*
 * Lists each entry of field_1724's effect map as one 18-pixel row, with an 18x18 icon followed by
 * the remaining time as m:ss. The height grows with the map size while the width is fixed from
 * "99:59". The background is drawn from getHudWidth and getHudHeight, so it matches the rows.
 */
package dev.obsalio.module.impl;

import java.util.Map;

import dev.obsalio.module.Module;

import net.minecraft.class_10799;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_6880;

public class PotionHUDModule extends Module {

    private static final int ROW = 18, GAP = 3;

    public PotionHUDModule() {
        super("PotionHUD", "Displays active potion effects.", "HUD");
    }

    @Override
    public void onHudRender(class_332 ctx, float tickDelta) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;
        Map<class_6880<class_1291>, class_1293> effects = mc.field_1724.method_6088();
        // An empty map draws nothing, not even the background.
        if (effects.isEmpty()) return;

        int x = (int) getHudX(), y = (int) getHudY();

        if (isShowBackground()) ctx.method_25294(x, y, x + getHudWidth(), y + getHudHeight(), 0xA0000000);

        int ry = y + 2;
        // Rows follow the map's iteration order, starting 2 pixels below the top.
        for (class_1293 eff : effects.values()) {
            int rx = x + 4;
            class_6880<class_1291> entry = eff.method_5579();
            class_2960 iconTexture = class_329.method_71644(entry);
                ctx.method_52706(
                    class_10799.field_56883,
                    iconTexture,
                    rx, ry + (ROW - 18) / 2,
                    18, 18
                );

            // The text begins at x + 4 + 18 + 3 = x + 25 and is vertically centered at (18 - 8) /
            // 2 = 5.
            ctx.method_51433(mc.field_1772,
                    formatDuration(eff.method_5584()),
                    rx + 18 + GAP, ry + (ROW - 8) / 2, 0xFFFFFFFF, false);

            ry += ROW;
        }
    }

    private String formatDuration(int ticks) {
        // Negative counts and counts of 32767 or more show as ∞. Otherwise 20 ticks make a second,
        // e.g. 1250 ticks gives 62 s, shown as "1:02".
        if (ticks < 0 || ticks >= 32767) return "∞";
        int sec = ticks / 20;
        return String.format("%d:%02d", sec / 60, sec % 60);
    }

    @Override
    public int getHudWidth() {
        class_310 mc = class_310.method_1551();
        // Falls back to 30 pixels when field_1772 is null.
        int textW = mc.field_1772 != null ? mc.field_1772.method_1727("99:59") : 30;
        return 18 + GAP + textW + 8;
    }

    @Override
    public int getHudHeight() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return ROW + 4;
        // At least one row is reserved, so an empty map still reports 18 + 4 = 22.
        int count = Math.max(1, mc.field_1724.method_6088().size());
        return count * ROW + 4;
    }
}
