// Stand-in for Minecraft's ItemStack (class_1799): an item id, a count and damage.
package net.minecraft;

/**
 * Compares stacks by item id, count and damage only, where Minecraft's ItemStack equality compares
 * all data components; items are plain id strings.
 */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799("minecraft:air", 0, 0);

    private final String item;
    private final int count;
    private final int maxDamage;
    public int damage;

    public class_1799(String item, int count, int maxDamage) {
        this.item = item;
        this.count = count;
        this.maxDamage = maxDamage;
    }

    public boolean method_7960() { return count <= 0 || item.equals("minecraft:air"); }
    public int method_7947() { return count; }
    public boolean method_7963() { return maxDamage > 0; }
    public int method_7936() { return maxDamage; }
    public int method_7919() { return damage; }

    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count, maxDamage);
        copy.damage = damage;
        return copy;
    }

    public static boolean method_7973(class_1799 left, class_1799 right) {
        if (left.method_7960() || right.method_7960()) return left.method_7960() && right.method_7960();
        return left.item.equals(right.item) && left.count == right.count && left.damage == right.damage;
    }

    @Override
    public String toString() { return item + " x" + count; }
}
