// Stand-in for Minecraft's ClientPlayerEntity (class_746): sprints while the sprint and forward keys are held and food is above 6.
package net.minecraft;

public class class_746 extends class_1657 {
    private final class_310 client;

    public class_746(class_310 client) { this.client = client; }

    @Override
    public void method_6007() {
        class_315 options = client.field_1690;
        if (!options.field_1894.method_1434() || method_7344().method_7586() <= 6) sprinting = false;
        else if (options.field_1867.method_1434()) sprinting = true;
        super.method_6007();
    }
}
