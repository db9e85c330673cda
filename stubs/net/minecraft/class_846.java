// Stand-in for Minecraft's ChunkBuilder (class_846): lists the chunk sections it rebuilds.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_846 {
    public final List<class_851> rebuilt = new ArrayList<>();

    public void method_3627(class_851 chunk, Object regionBuilder) {
        rebuilt.add(chunk);
    }

    /** A chunk section (BuiltChunk). */
    public record class_851(int x, int y, int z) {}
}
