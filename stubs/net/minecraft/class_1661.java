// Stand-in for Minecraft's PlayerInventory (class_1661): the 36 main slots (0-8 the hotbar) and the selected slot.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public final class_1799[] main = new class_1799[36];
    public int selectedSlot;

    public class_1661() { Arrays.fill(main, class_1799.field_8037); }

    /**
     * Only slots 0-35 here; Minecraft also maps 36-40 to armour and offhand.
     */
    public class_1799 method_5438(int slot) { return main[slot]; }
}
