/*
 * Registers render with Fabric's HudRenderCallback when constructed, so on each HUD pass every
 * module from getEnabledModules gets onHudRender with the draw context and the float from
 * method_60637(false).
 */
package dev.obsalio.hud;

import dev.obsalio.ObsaLio;
import dev.obsalio.module.Module;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public class HudRenderer {

    public HudRenderer() {
        HudRenderCallback.EVENT.register(this::render);
    }

    private void render(class_332 ctx, class_9779 tc) {
        class_310 mc = class_310.method_1551();
        // While field_1755 is non-null the method returns before any module is called, so nothing
        // is drawn.
        if (mc.field_1755 != null) return;

        float td = tc.method_60637(false);

        // Each enabled module draws itself
        for (Module m : ObsaLio.getModuleManager().getEnabledModules()) {
            m.onHudRender(ctx, td);
        }
    }
}
