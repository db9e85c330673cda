// Stand-in for Minecraft's HitResult (class_239): what the crosshair is on ("block", "miss" or "entity").
package net.minecraft;

public class class_239 {
    public final String type;

    public class_239(String type) { this.type = type; }
}
