// Stand-in for Minecraft's TextRenderer (class_327): 6 px a character, font height 9 (read by the mod as field_27720).
package net.minecraft;

public class class_327 {
    public final int field_27720 = 9;

    public int method_1727(String text) { return text == null ? 0 : 6 * text.length(); }
}
