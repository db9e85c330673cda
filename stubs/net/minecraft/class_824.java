// Stand-in for Minecraft's BlockEntityRenderManager (class_824): lists the block entities it renders.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_824 {
    public final List<class_2586> rendered = new ArrayList<>();

    public void method_3555(class_2586 blockEntity, double x, double y, double z) {
        rendered.add(blockEntity);
    }
}
