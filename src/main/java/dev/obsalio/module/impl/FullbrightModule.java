package dev.obsalio.module.impl;

import dev.obsalio.module.Module;

import net.minecraft.class_332;

public class FullbrightModule extends Module {

    private static FullbrightModule instance;

    public FullbrightModule() {
        super("Fullbright", "Increases game brightness.", "Render");
        instance = this;
    }


    public static FullbrightModule getInstance() {
        return instance;
    }


    @Override
    public void onHudRender(class_332 ctx, float tickDelta) {
    }

    @Override
    public int getHudWidth() {
        return 0;
    }

    @Override
    public int getHudHeight() {
        return 0;
    }
}
