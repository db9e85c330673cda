/*
 * Draws the player's block position in three rows, X, Y and Z, with blue labels and white values,
 * plus a one-letter direction marker beside Y. Each coordinate is floored before the int cast, so
 * negative positions round down. The panel has a fixed size of 83 by 30 that does not grow with
 * the numbers.
 */
package dev.obsalio.module.impl;

import dev.obsalio.module.Module;

import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class CoordinatesModule extends Module {

    private static final int LINE_HEIGHT = 9;
    private static final int BLUE_LABEL_COLOR = 0xFF5555FF;
    private static final int WHITE_TEXT_COLOR = 0xFFFFFFFF;

    public CoordinatesModule() { 
        super("Coordinates", "Shows your current position.", "HUD"); 
    }

    @Override
    public void onHudRender(class_332 ctx, float td) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        // Flooring first matters for negatives: -0.5 becomes -1, whereas a plain cast would give
        // 0.
        int x = (int) Math.floor(mc.field_1724.method_23317());
        int y = (int) Math.floor(mc.field_1724.method_23318());
        int z = (int) Math.floor(mc.field_1724.method_23321());

        class_2350 dir = mc.field_1724.method_5735();
        // First character of the direction's toString, upper-cased.
        String directionChar = dir.toString().substring(0, 1).toUpperCase();

        int rx = (int) getHudX();
        int ry = (int) getHudY();
        
        // Coordinates draws its own background spanning the full HUD width/height
        if (isShowBackground()) {
            // Fills the fixed HUD size rather than the text width, using its own translucent
            // colour instead of RenderUtil's background.
            ctx.method_25294(rx, ry, rx + getHudWidth(), ry + getHudHeight(), 0xA0000000);
        }

        int renderX = rx + 4;
        int renderY = ry + 2;

        // Row 1: X
        ctx.method_51433(mc.field_1772, "X", renderX, renderY, BLUE_LABEL_COLOR, false);
        // Values start 14 pixels to the right of the label column.
        ctx.method_51433(mc.field_1772, String.valueOf(x), renderX + 14, renderY, WHITE_TEXT_COLOR, false);

        // Row 2: Y and Direction
        ctx.method_51433(mc.field_1772, "Y", renderX, renderY + LINE_HEIGHT, BLUE_LABEL_COLOR, false);
        ctx.method_51433(mc.field_1772, String.valueOf(y), renderX + 14, renderY + LINE_HEIGHT, WHITE_TEXT_COLOR, false);
        // Placed 54 pixels right of the label column, on the Y row.
        ctx.method_51433(mc.field_1772, directionChar, renderX + 54, renderY + LINE_HEIGHT, BLUE_LABEL_COLOR, false);

        // Row 3: Z
        ctx.method_51433(mc.field_1772, "Z", renderX, renderY + (LINE_HEIGHT * 2), BLUE_LABEL_COLOR, false);
        ctx.method_51433(mc.field_1772, String.valueOf(z), renderX + 14, renderY + (LINE_HEIGHT * 2), WHITE_TEXT_COLOR, false);
    }

    @Override 
    public int getHudWidth() { 
        // 4 + 14 + 49 + 8 + 8 = 83 pixels.
        return 4 + 14 + 49 + 8 + 8;
    }
    
    @Override 
    public int getHudHeight() { 
        // A top offset of 2 plus three 9-pixel rows gives 29, leaving 1 pixel spare.
        return 30;
    }
}
