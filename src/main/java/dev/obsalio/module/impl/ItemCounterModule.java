/*
 * Adds up item counts across the first 36 inventory slots on each render and shows "Items: N" on
 * the shared padded background. The label's width is measured once and reused to place the number
 * after it.
 */
package dev.obsalio.module.impl;

import dev.obsalio.module.Module;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class ItemCounterModule extends Module {

    private static final int PAD = 5;
    private String cachedCount  = "";
    private int    lblW         = -1;

    public ItemCounterModule() { super("Item Counter", "Counts inventory items.", "HUD"); }

    @Override
    public void onHudRender(class_332 ctx, float td) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        int count = 0;
        // Slots 0 to 35. Empty stacks add nothing, and others add their method_7947 value.
        for (int i = 0; i < 36; i++) {
            class_1799 stack = mc.field_1724.method_31548().method_5438(i);
            if (!stack.method_7960()) count += stack.method_7947();
        }

        String countStr = Integer.toString(count);
        if (!countStr.equals(cachedCount)) cachedCount = countStr;
        // Measured on the first render only, with -1 meaning not yet measured.
        if (lblW < 0) lblW = mc.field_1772.method_1727("Items: ");
        // drawBackground pads 4 around the HUD box, while the text is inset by PAD, which is 5.
        drawBackground(ctx);

        int x = (int) getHudX() + PAD;
        int y = (int) getHudY() + PAD;
        ctx.method_51433(mc.field_1772, "Items: ", x,        y, 0xFFFFFFFF, false);
        ctx.method_51433(mc.field_1772, countStr, x + lblW, y, 0xFFFFFFFF, false);
    }

    @Override public int getHudWidth()  {
        // Width fits a four-digit count plus 10. Height is fixed at 18.
        return class_310.method_1551().field_1772.method_1727("Items: 9999") + (PAD * 2);
    }
    @Override public int getHudHeight() { return 18; }
}
