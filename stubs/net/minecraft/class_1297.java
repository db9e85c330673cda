// Stand-in for Minecraft's Entity (class_1297): position, velocity, yaw, state flags and a tick count.
package net.minecraft;

import java.util.UUID;

/**
 * Keeps entity state in public fields that the getters return; tick here does nothing but raise
 * the age, whereas Minecraft's Entity tick runs the entity's own per-tick updates.
 */
public class class_1297 {
    public double x, y, z;
    public class_243 velocity = new class_243(0, 0, 0);
    public float yaw;
    public boolean sprinting, onGround = true, sneaking, swimming, invisible, removed, riding;
    public final UUID uuid = UUID.randomUUID();
    /** Ticks this entity has run. */
    public int age;

    public final double method_23317() { return x; }
    public final double method_23318() { return y; }
    public final double method_23321() { return z; }
    public float method_36454() { return yaw; }
    public boolean method_5624() { return sprinting; }
    public boolean method_24828() { return onGround; }
    public class_243 method_18798() { return velocity; }
    public UUID method_5667() { return uuid; }
    public boolean method_5715() { return sneaking; }
    public boolean method_5681() { return swimming; }
    public boolean method_5765() { return riding; }
    public boolean method_5767() { return invisible; }
    public final boolean method_31481() { return removed; }

    public class_2350 method_5735() { return class_2350.fromYaw(yaw); }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void method_5773() {
        age++;
    }
}
