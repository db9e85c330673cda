// Stand-in for Minecraft's TitleScreen (class_442).
package net.minecraft;

public class class_442 extends class_437 {
    public class_442() { super(class_2561.method_43470("Minecraft")); }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draws only the centred title at y 40, unlike Minecraft's title screen, which also draws
        // its logo and buttons.
        context.method_51433(field_22793, title.getString(), field_22789 / 2 - field_22793.method_1727(title.getString()) / 2, 40, 0xFFFFFFFF, false);
    }
}
