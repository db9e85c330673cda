// Stand-in for Minecraft's ClientWorld (class_638).
package net.minecraft;

public class class_638 extends class_1937 {
    /** Sky brightness, 0 (night) to 1 (day). */
    public float skyBrightness = 1.0f;
}
