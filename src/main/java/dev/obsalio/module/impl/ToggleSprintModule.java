/*
 * shouldSprint returns true only when the module is enabled, field_1724 exists, field_1755 is
 * null, the method_7586 value is above 6, none of four player checks hold, and
 * field_1894.method_1434() is true. The HUD draws a fixed label box. The latest constructed
 * instance is reachable statically.
 */
package dev.obsalio.module.impl;

import dev.obsalio.module.Module;
import dev.obsalio.util.RenderUtil;

import net.minecraft.class_310;
import net.minecraft.class_332;

public class ToggleSprintModule extends Module {

    /**
     * Set by the constructor, null until an instance exists, and replaced if another one is built.
     */
    private static ToggleSprintModule INSTANCE;

    private boolean cachedActive = false;
    private String cachedLabel = "[Sprinting (Toggled)]";

    public ToggleSprintModule() {
        super("ToggleSprint", "Automatically keeps you sprinting.", "Movement");
        INSTANCE = this;
    }

    public static ToggleSprintModule getInstance() {
        return INSTANCE;
    }

    @Override public void onEnable() {}

    /**
     * Calls method_23481(false) on field_1867, guarded against null options or a null binding.
     */
    @Override
    public void onDisable() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1690 != null && mc.field_1690.field_1867 != null) {
            mc.field_1690.field_1867.method_23481(false);
        }
    }

    public boolean shouldSprint() {
        class_310 mc = class_310.method_1551();
        if (!isEnabled() || mc.field_1724 == null || mc.field_1755 != null) return false;

        // A value of 6 returns false, while 7 passes on to the next check.
        if (mc.field_1724.method_7344().method_7586() <= 6) return false;

        if (mc.field_1724.method_5715() || mc.field_1724.method_5681() || mc.field_1724.method_6101()) return false;

        if (mc.field_1724.method_5765()) return false;

        // This is the same field_1894 binding that Keystrokes labels W.
        return mc.field_1690.field_1894.method_1434();
    }

    @Override
    public void onHudRender(class_332 ctx, float tickDelta) {
        class_310 mc = class_310.method_1551();

        // Requires both shouldSprint and method_5624, and decides only whether cachedLabel is
        // reassigned.
        boolean active = shouldSprint() && mc.field_1724 != null && mc.field_1724.method_5624();

        if (active != cachedActive) {
            cachedActive = active;
            cachedLabel = active ? "[Sprinting (Toggled)]" : "[Sprinting (Toggled)]";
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
        return mc.field_1772.method_1727("[Sprinting (Toggled)]") + 8;
    }

    @Override public int getHudHeight() { return 12; }
}
