/*
 * Checks start-up and the config file. At start-up it checks the log lines, the registered open
 * key, and that each listed mixin except TitleScreenMixin has merged handlers into a target class.
 * For the config it checks that toggles and positions are written, written again on stop and read
 * back by load, and that malformed values or an unreadable file are handled.
 */
package dev.obsalio;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.obsalio.module.Module;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_304;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

class StartTest extends TestClient {
    /**
     * The config file inside the tests' own game directory.
     */
    private final Path file = gameDir.resolve("config/obsalio.json");

    /**
     * Re-reads and parses the file on every call, so each check sees the latest write.
     */
    private JsonObject saved(String name) throws Exception {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonObject("modules").getAsJsonObject(name);
    }

    @Test
    void startsWithKeyBindingAndEveryMixin() throws Exception {
        assertTrue(LOG.toString().contains("No config found — writing defaults."));
        assertTrue(LOG.toString().contains("[ObsaLio] Ready — 16 modules loaded."));
        // 344 is GLFW's right-shift key code.
        assertTrue(class_304.all().stream().anyMatch(k -> k.id.equals("key.obsalio.open") && k.code == 344));

        Set<String> merged = new HashSet<>();
        // Collects the simple names of mixins whose handlers carry MixinMerged in each target
        // class. The package prefix is stripped so the names compare with the config's entries.
        for (String target : new String[] {"class_765", "class_757", "class_312", "class_746", "class_824", "class_761",
                "class_846", "class_1297", "class_897", "class_702", "class_310"}) {
            for (Method m : Class.forName("net.minecraft." + target).getDeclaredMethods()) {
                MixinMerged mixin = m.getAnnotation(MixinMerged.class);
                if (mixin != null) merged.add(mixin.mixin().substring("dev.obsalio.mixin.".length()));
            }
        }
        JsonObject json = JsonParser.parseString(new String(getClass().getResourceAsStream("/obsalio.mixins.json").readAllBytes())).getAsJsonObject();
        Set<String> listed = new HashSet<>();
        json.getAsJsonArray("client").forEach(e -> listed.add(e.getAsString()));
        assertEquals(17, listed.size());
        // TitleScreenMixin injects nothing; every other mixin has merged its handlers, and none failed
        listed.remove("TitleScreenMixin");
        assertEquals(listed, merged);
        assertFalse(LOG.toString().contains("Mixin failed"));
    }

    /**
     * The save triggered by setEnabled also carries the earlier hudX. A hudY changed with no save
     * of its own reaches the file when the client stops. Loading a file that holds only some keys
     * applies those keys.
     */
    @Test
    void configKeepsTogglesAndPositionsAndStoppingSaves() throws Exception {
        Module clock = module("Clock");
        assertEquals(16, JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonObject("modules").size());
        clock.setHudX(42);
        clock.setEnabled(true);
        assertTrue(saved("Clock").get("enabled").getAsBoolean());
        assertEquals(42, saved("Clock").get("hudX").getAsFloat());

        clock.setEnabled(false);
        clock.setHudY(77);
        mc.stop();
        assertEquals(77, saved("Clock").get("hudY").getAsFloat());

        Files.writeString(file, "{\"modules\":{\"Clock\":{\"enabled\":true,\"hudX\":5}}}");
        ObsaLio.getConfigManager().load();
        assertTrue(clock.isEnabled());
        assertEquals(5, clock.getHudX());
    }

    /**
     * Arrays and objects given in place of values are each logged as invalid and skipped, leaving
     * enabled off and hudX at 10, while the number 33 for hudY is applied. A file that is not JSON
     * is rewritten with entries for all 16 modules.
     */
    @Test
    void configDropsNonPrimitiveValuesAndRewritesBrokenFile() throws Exception {
        Module fps = module("FPS Display");
        fps.setHudX(10);
        Files.writeString(file, "{\"modules\":{\"FPS Display\":{\"enabled\":[true],\"hudX\":{},\"hudY\":33,\"showBackground\":[],\"keybind\":{}}}}");
        ObsaLio.getConfigManager().load();
        assertFalse(fps.isEnabled());
        assertEquals(10, fps.getHudX());
        assertEquals(33, fps.getHudY());
        for (String key : new String[] {"enabled", "hudX", "showBackground", "keybind"}) {
            assertTrue(LOG.toString().contains("Invalid '" + key + "' value for module FPS Display"), key);
        }

        Files.writeString(file, "this is not json");
        ObsaLio.getConfigManager().load();
        assertEquals(16, JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonObject("modules").size());
    }
}
