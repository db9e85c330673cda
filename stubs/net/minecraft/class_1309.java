// Stand-in for Minecraft's LivingEntity (class_1309): equipment, status effects, climbing and movement.
package net.minecraft;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    public final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    public final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    public boolean climbing;

    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
    public Map<class_6880<class_1291>, class_1293> method_6088() { return effects; }
    public boolean method_6101() { return climbing; }

    /** Moves the entity by its velocity. */
    public void method_6007() {
        x += velocity.field_1352;
        y += velocity.field_1351;
        z += velocity.field_1350;
    }
}
