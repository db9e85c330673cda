// Stand-in for Minecraft's EntityRenderer (class_897): the stand-in frustum holds every entity that is still in the world.
package net.minecraft;

public class class_897 {
    public boolean method_3933(class_1297 entity, Object frustum, double x, double y, double z) {
        return !entity.method_31481();
    }
}
