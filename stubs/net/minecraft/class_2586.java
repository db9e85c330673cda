// Stand-in for Minecraft's BlockEntity (class_2586): a position in a world.
package net.minecraft;

public class class_2586 {
    private final class_1937 world;
    private final class_2338 pos;

    public class_2586(class_1937 world, class_2338 pos) {
        this.world = world;
        this.pos = pos;
    }

    public class_1937 method_10997() { return world; }
    public class_2338 method_11016() { return pos; }
}
