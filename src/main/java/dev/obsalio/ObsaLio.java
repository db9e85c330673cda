/*
 * Client entry point that wires up the mod. It registers a key binding through KeyBindingHelper,
 * then builds the config, module and HUD objects in a fixed order and loads saved settings. After
 * that it hooks two client events: the stopping hook writes the config, and the end-of-tick hook
 * opens the HUD edit screen when the binding fires. Other classes reach the shared managers
 * through the static getters, which return null until onInitializeClient has run.
 */
package dev.obsalio;

import dev.obsalio.config.ConfigManager;
import dev.obsalio.gui.HudEditScreen;
import dev.obsalio.hud.HudRenderer;
import dev.obsalio.module.ModuleManager;
import dev.obsalio.optimization.PerformanceOptimizer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ObsaLio implements ClientModInitializer {

    public static final String MOD_ID   = "obsalio";
    public static final String MOD_NAME = "ObsaLio";
    public static final String MOD_VER  = "1.0.0";
    public static final Logger LOGGER   = LoggerFactory.getLogger(MOD_ID);

    private static ObsaLio instance;
    private static ModuleManager moduleManager;
    private static ConfigManager configManager;
    private static HudRenderer hudRenderer;

    public static class_304 OPEN_KEY;

    @Override
    public void onInitializeClient() {
        instance = this;
        LOGGER.info("[ObsaLio] Booting v{} ...", MOD_VER);

        // Register keybinding
        OPEN_KEY = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.obsalio.open",
            class_3675.class_307.field_1668,   // KEYSYM type
            GLFW.GLFW_KEY_RIGHT_SHIFT,
            new class_304.class_11900(class_2960.method_60655(MOD_ID, "category"))
        ));

        // Init in order: config → modules → hud → optimizer
        configManager  = new ConfigManager();
        // The managers are stored in the static fields before load() runs, because load and save
        // look up modules through ObsaLio.getModuleManager() rather than taking them as arguments.
        moduleManager  = new ModuleManager();
        hudRenderer    = new HudRenderer();

        new PerformanceOptimizer();

        configManager.load();
        // Runs after load() so that whatever the cache derives from module state sees the loaded
        // values instead of the defaults.
        moduleManager.updateEnabledCache();

        // Save config on shutdown
        ClientLifecycleEvents.CLIENT_STOPPING.register(client -> {
            LOGGER.info("[ObsaLio] Saving config on shutdown...");
            configManager.save();
        });

        // Keybind listener
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The loop consumes every press method_1436 reports in one tick, and presses that
            // arrive while field_1755 is non-null are consumed without opening anything.
            while (OPEN_KEY.method_1436()) {
                if (client.field_1755 == null) {
                    class_310.method_1551().method_1507(new HudEditScreen());
                }
            }
        });

        LOGGER.info("[ObsaLio] Ready — {} modules loaded.", moduleManager.getModules().size());
    }

    public static ObsaLio getInstance()         { return instance; }
    public static ModuleManager getModuleManager()  { return moduleManager; }
    public static ConfigManager getConfigManager()  { return configManager; }
    public static HudRenderer getHudRenderer()      { return hudRenderer; }
}
