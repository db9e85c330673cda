/*
 * Owns the fixed set of modules, created in the constructor in a set order, and a second list
 * holding only the enabled ones. The constructor registers an end-of-client-tick callback that
 * calls onTick on each module in the enabled list. That list must therefore be rebuilt through
 * updateEnabledCache whenever enabled state changes, which Module.toggle and Module.setEnabled do.
 * Lookups by name or category scan the full list and ignore case.
 */
package dev.obsalio.module;

import dev.obsalio.ObsaLio;
import dev.obsalio.module.impl.ArmorHudModule;
import dev.obsalio.module.impl.ClockModule;
import dev.obsalio.module.impl.CoordinatesModule;
import dev.obsalio.module.impl.CpsCounterModule;
import dev.obsalio.module.impl.DirectionModule;
import dev.obsalio.module.impl.FpsDisplayModule;
import dev.obsalio.module.impl.FullbrightModule;
import dev.obsalio.module.impl.InventoryPreviewModule;
import dev.obsalio.module.impl.ItemCounterModule;
import dev.obsalio.module.impl.KeystrokesModule;
import dev.obsalio.module.impl.PingDisplayModule;
import dev.obsalio.module.impl.PotionHUDModule;
import dev.obsalio.module.impl.ReachDisplayModule;
import dev.obsalio.module.impl.SpeedDisplayModule;
import dev.obsalio.module.impl.ToggleSprintModule;
import dev.obsalio.module.impl.ZoomModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class ModuleManager {

    private final List<Module> modules = new ArrayList<>();
    /**
     * Derived from modules by updateEnabledCache and kept in registration order. It starts empty,
     * so no module ticks until the cache is first rebuilt.
     */
    private final List<Module> enabledModules = new ArrayList<>();

    public ModuleManager() {
        // Registration order here is the order seen by getModules, getByCategory, find and the
        // enabled list.
        register(new FpsDisplayModule());
        register(new KeystrokesModule());
        register(new CpsCounterModule());
        register(new ArmorHudModule());
        register(new CoordinatesModule());
        register(new DirectionModule());
        register(new PingDisplayModule());
        register(new ReachDisplayModule());
        register(new PotionHUDModule());
        register(new SpeedDisplayModule());
        register(new ItemCounterModule());
        register(new ClockModule());
        register(new InventoryPreviewModule());
        register(new ToggleSprintModule());
        register(new FullbrightModule());
        register(new ZoomModule());
        
        // A module that throws is logged with its name and the exception, and the loop moves on,
        // so the remaining enabled modules still tick.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            for (Module m : enabledModules) {
                try {
                    m.onTick();
                } catch (Exception e) {
                    ObsaLio.LOGGER.error("[ModuleManager] Error in module {}: {}", m.getName(), e.getMessage(), e);
                }
            }
        });
    }

    private void register(Module m) {
        modules.add(m);
    }

    /**
     * Read-only view over the live list rather than a snapshot, so callers see later changes.
     */
    public List<Module> getModules() {
        return Collections.unmodifiableList(modules);
    }

    public List<Module> getEnabledModules() {
        return Collections.unmodifiableList(enabledModules);
    }

    /**
     * Stream.toList yields an unmodifiable list. An unknown category gives an empty list.
     */
    public List<Module> getByCategory(String cat) {
        return modules.stream()
                      .filter(m -> m.getCategory().equalsIgnoreCase(cat))
                      .toList();
    }

    /**
     * Returns the first match in registration order, ignoring case, so "clock" finds Clock. The
     * Optional is empty when no name matches.
     */
    public Optional<Module> find(String name) {
        return modules.stream()
                      .filter(m -> m.getName().equalsIgnoreCase(name))
                      .findFirst();
    }

    /**
     * Cleared and rebuilt from scratch by scanning every module, so the result is correct however
     * many modules changed since the last call.
     */
    public void updateEnabledCache() {
        enabledModules.clear();
        for (Module m : modules) {
            if (m.isEnabled()) {
                enabledModules.add(m);
            }
        }
    }
}
