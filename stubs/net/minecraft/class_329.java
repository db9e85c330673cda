// Stand-in for Minecraft's InGameHud (class_329): the GUI sprite of a status effect.
package net.minecraft;

public class class_329 {
    public static class_2960 method_71644(class_6880<class_1291> effect) {
        class_2960 id = effect.value().id();
        return class_2960.method_60655(id.namespace(), "mob_effect/" + id.path());
    }
}
