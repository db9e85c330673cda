// Stand-in for Minecraft's KeyBinding (class_304): bound to a key or mouse button; pressed and press count.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps bindings in a static list that onKey scans; a binding enters it only through register,
 * unlike Minecraft's KeyBinding, whose constructor records itself.
 */
public class class_304 {
    private static final List<class_304> ALL = new CopyOnWriteArrayList<>();

    public final String id;
    public final class_3675.class_307 type;
    public final int code;
    public final class_11900 category;
    private boolean pressed;
    private int timesPressed;

    public class_304(String id, class_3675.class_307 type, int code, class_11900 category) {
        this.id = id;
        this.type = type;
        this.code = code;
        this.category = category;
    }

    public static void register(class_304 binding) { ALL.add(binding); }

    public static List<class_304> all() { return ALL; }

    /** A key or button went down or up: updates every binding on it. */
    public static void onKey(class_3675.class_307 type, int code, boolean down) {
        for (class_304 binding : ALL) {
            if (binding.type != type || binding.code != code) continue;
            binding.pressed = down;
            if (down) binding.timesPressed++;
        }
    }

    public static void unpressAll() {
        for (class_304 binding : ALL) binding.pressed = false;
    }

    public boolean method_1434() { return pressed; }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public void method_23481(boolean pressed) { this.pressed = pressed; }

    public record class_11900(class_2960 id) {}
}
