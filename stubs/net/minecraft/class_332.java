// Stand-in for Minecraft's DrawContext (class_332): nothing is rendered; each draw call of the frame is recorded in order.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

/**
 * Records arguments as given; Minecraft's DrawContext also swaps reversed fill corners and keeps a
 * stack of nested scissor areas.
 */
public class class_332 {
    public final List<String> draws = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        draws.add(String.format("fill %d,%d %d,%d #%08X", x1, y1, x2, y2, color));
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        draws.add(String.format("text '%s' %d,%d #%08X", text, x, y, color));
    }

    public void method_51427(class_1799 stack, int x, int y) {
        draws.add(String.format("item %s %d,%d", stack, x, y));
    }

    public void method_52706(RenderPipeline pipeline, class_2960 sprite, int x, int y, int width, int height) {
        draws.add(String.format("texture %s %s %d,%d %dx%d", pipeline, sprite, x, y, width, height));
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        draws.add(String.format("scissor %d,%d %d,%d", x1, y1, x2, y2));
    }

    public void method_44380() {
        draws.add("scissor off");
    }
}
