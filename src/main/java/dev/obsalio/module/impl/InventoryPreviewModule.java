/*
 * Draws the first nine inventory slots in a row from its own per-slot entries. Each render
 * compares every live slot with its stored entry, replaces the entry when they differ, then draws
 * the stored entries and skips empty ones. Size is fixed at nine 16-pixel slots plus padding.
 */
package dev.obsalio.module.impl;

import dev.obsalio.module.Module;
import dev.obsalio.util.RenderUtil;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class InventoryPreviewModule extends Module {

    private static final int SLOT_SIZE = 16;

    /**
     * Filled with class_1799.field_8037 at construction, and the render loop keeps every entry
     * non-null.
     */
    private class_1799[] cachedStacks = new class_1799[9];
    private boolean cacheValid = false;

    public InventoryPreviewModule() {
        super("Inventory Preview", "View your inventory at a glance.", "HUD");
        for (int i = 0; i < 9; i++) cachedStacks[i] = class_1799.field_8037;
    }

    @Override
    public void onHudRender(class_332 ctx, float td) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;


        boolean changed = false;
        for (int i = 0; i < 9; i++) {
            class_1799 current = mc.field_1724.method_31548().method_5438(i);
            // Null live or stored entries are treated as field_8037, so method_7973 is never
            // passed null.
            if (current == null) current = class_1799.field_8037;
            
            class_1799 cached = cachedStacks[i];
            if (cached == null) cached = class_1799.field_8037;

            // When method_7973 reports a difference, the entry is replaced. Empty stacks collapse
            // to field_8037, and non-empty ones are stored as the result of method_7972.
            if (!class_1799.method_7973(current, cached)) {
                cachedStacks[i] = current.method_7960() ? class_1799.field_8037 : current.method_7972();
                changed = true;
            } else if (cachedStacks[i] == null) {
                // Never leave a null entry in the cache
                cachedStacks[i] = class_1799.field_8037;
            }
        }

        cacheValid = true;

        int x = (int) getHudX();
        int y = (int) getHudY();

        // Background
        if (isShowBackground()) RenderUtil.drawHudBackgroundAround(ctx, x, y, 9 * SLOT_SIZE, SLOT_SIZE);

        // Items
        int rx = x + 4;
        int ry = y + 2;
        // Slot i is drawn at rx + 16 * i, so slot 8 sits 128 pixels to the right of slot 0.
        for (int i = 0; i < 9; i++) {
            class_1799 stack = cachedStacks[i];
            if (stack == null || stack.method_7960()) continue;
            ctx.method_51427(stack, rx + (i * SLOT_SIZE), ry);
        }
    }

    @Override
    public int getHudWidth() {
        // 4 + 144 + 4 = 152.
        return 4 + 9 * SLOT_SIZE + 4; 
    }

    @Override
    public int getHudHeight() {
        // 16 + 4 = 20.
        return SLOT_SIZE + 4; 
    }
}
