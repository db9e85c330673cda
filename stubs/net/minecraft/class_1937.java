// Stand-in for Minecraft's World (class_1937): its entities and block entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1937 {
    public final List<class_1297> entities = new ArrayList<>();
    public final List<class_2586> blockEntities = new ArrayList<>();
}
