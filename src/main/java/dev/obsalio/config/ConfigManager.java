/*
 * Persists module settings as pretty-printed UTF-8 JSON in the Fabric config directory, under one
 * "modules" object keyed by module name. save serializes each module with toJson, while load reads
 * the file, strips malformed fields and passes each matching section to fromJson. Both go through
 * ObsaLio's static module manager, so neither may run before that manager is assigned. A missing
 * or unreadable file is replaced by a save of the current in-memory values.
 */
package dev.obsalio.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import dev.obsalio.ObsaLio;
import dev.obsalio.module.Module;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class ConfigManager {

    private static final String FILE_NAME = "obsalio.json";
    private final Path configPath;
    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();

    public ConfigManager() {
        this.configPath = FabricLoader.getInstance()
                .getConfigDir()
                .resolve(FILE_NAME);
    }

    /**
     * Modules sharing a name leave only the later one's section. An IOException is only logged, so
     * callers cannot tell whether the file was written.
     */
    public void save() {
        JsonObject root    = new JsonObject();
        JsonObject modules = new JsonObject();

        for (Module m : ObsaLio.getModuleManager().getModules()) {
            modules.add(m.getName(), m.toJson());
        }
        root.add("modules", modules);

        try (Writer w = Files.newBufferedWriter(configPath, StandardCharsets.UTF_8)) {
            gson.toJson(root, w);
        } catch (IOException e) {
            ObsaLio.LOGGER.error("[ObsaLio] Config save failed: {}", e.getMessage());
        }
    }

    public void load() {
        if (!Files.exists(configPath)) {
            ObsaLio.LOGGER.info("[ObsaLio] No config found — writing defaults.");
            save();
            return;
        }

        try (Reader r = Files.newBufferedReader(configPath, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(r).getAsJsonObject();
            // A file without "modules" is left as it is, and every module keeps its current
            // values.
            if (!root.has("modules")) return;  // No modules section, keep defaults

            JsonObject modules = root.getAsJsonObject("modules");
            // Looping over the registered modules means unknown names in the file are ignored, and
            // modules missing from the file keep their values.
            for (Module m : ObsaLio.getModuleManager().getModules()) {
                if (modules.has(m.getName())) {
                    JsonObject moduleConfig = modules.getAsJsonObject(m.getName());
                    validateModuleConfig(moduleConfig, m.getName());
                    m.fromJson(moduleConfig);
                }
            }
            ObsaLio.LOGGER.info("[ObsaLio] Config loaded from {}.", configPath);
        } catch (IOException | JsonSyntaxException | IllegalStateException | ClassCastException e) {
            ObsaLio.LOGGER.error("[ObsaLio] Config load failed: {}", e.getMessage());
            ObsaLio.LOGGER.info("[ObsaLio] Writing default config due to load error.");
            save();
        }
    }

    /**
     * Removes any of the five listed keys whose value is an object, array or JSON null, so the key
     * is gone before fromJson reads the section. A primitive of the wrong kind, such as the string
     * "yes" for enabled, passes unchanged. Only the parsed tree changes here.
     */
    private void validateModuleConfig(JsonObject config, String moduleName) {
        if (config.has("enabled") && !config.get("enabled").isJsonPrimitive()) {
            ObsaLio.LOGGER.warn("[ObsaLio] Invalid 'enabled' value for module {}, using default.", moduleName);
            config.remove("enabled");
        }
        if (config.has("showBackground") && !config.get("showBackground").isJsonPrimitive()) {
            ObsaLio.LOGGER.warn("[ObsaLio] Invalid 'showBackground' value for module {}, using default.", moduleName);
            config.remove("showBackground");
        }
        if (config.has("hudX") && !config.get("hudX").isJsonPrimitive()) {
            ObsaLio.LOGGER.warn("[ObsaLio] Invalid 'hudX' value for module {}, using default.", moduleName);
            config.remove("hudX");
        }
        if (config.has("hudY") && !config.get("hudY").isJsonPrimitive()) {
            ObsaLio.LOGGER.warn("[ObsaLio] Invalid 'hudY' value for module {}, using default.", moduleName);
            config.remove("hudY");
        }
        if (config.has("keybind") && !config.get("keybind").isJsonPrimitive()) {
            ObsaLio.LOGGER.warn("[ObsaLio] Invalid 'keybind' value for module {}, using default.", moduleName);
            config.remove("keybind");
        }
    }
}
