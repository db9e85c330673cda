// Stand-in for Minecraft's PlayerEntity (class_1657): hunger and inventory.
package net.minecraft;

public class class_1657 extends class_1309 {
    private final class_1702 hungerManager = new class_1702();
    private final class_1661 inventory = new class_1661();

    public class_1702 method_7344() { return hungerManager; }
    public class_1661 method_31548() { return inventory; }
}
