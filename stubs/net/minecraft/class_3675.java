// Stand-in for Minecraft's InputUtil (class_3675): the kinds of input a key binding is bound to.
package net.minecraft;

public class class_3675 {
    public enum class_307 {
        field_1668, // KEYSYM
        field_1672  // MOUSE
    }
}
