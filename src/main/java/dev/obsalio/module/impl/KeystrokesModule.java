/*
 * Draws a grid of input labels: W on top, A S D beneath, LMB and RMB halves, a full-width bar,
 * then a purple underline. Each frame reads seven method_1434 states and hands each to key(),
 * which centers the label and colors it white when true and gray when false.
 */
package dev.obsalio.module.impl;

import dev.obsalio.module.Module;

import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_327;
import net.minecraft.class_332;

public class KeystrokesModule extends Module {

    private static final int KEY = 18, GAP = 2;
    /**
     * Three keys and two gaps: 18 + 2 + 18 + 2 + 18 = 58 pixels.
     */
    private static final int W = KEY + GAP + KEY + GAP + KEY;
    /**
     * Four rows: 18 * 4 + 2 * 3 = 78 pixels, with the underline sitting below this.
     */
    private static final int H = KEY * 4 + GAP * 3;

    private static final int K_ON_TXT = 0xFFFFFFFF;
    private static final int K_OFF_TXT = 0xFF555555;
    private static final int PURPLE_LINE_COLOR = 0xFF8A2BE2;

    /**
     * A value of -1 means the widths are not measured yet, and all seven are filled together on
     * the first render.
     */
    private int wW = -1, wA, wS, wD, wLMB, wRMB, wSpace;

    public KeystrokesModule() { super("Keystrokes", "Shows keyboard and mouse inputs.", "HUD"); }

    @Override
    public void onHudRender(class_332 ctx, float tickDelta) {
        class_310 mc = class_310.method_1551();
        class_315 opt = mc.field_1690;

        if (wW < 0) {
            class_327 tr = mc.field_1772;
            wW = tr.method_1727("W"); wA = tr.method_1727("A"); wS = tr.method_1727("S"); wD = tr.method_1727("D");
            wLMB = tr.method_1727("LMB"); wRMB = tr.method_1727("RMB"); wSpace = tr.method_1727("————");
        }

        boolean pw     = opt.field_1894.method_1434();
        boolean pa     = opt.field_1913.method_1434();
        boolean ps     = opt.field_1881.method_1434();
        boolean pd     = opt.field_1849.method_1434();
        boolean pl     = opt.field_1886.method_1434();
        boolean pr     = opt.field_1904.method_1434();
        boolean pSpace = opt.field_1903.method_1434();

        int ox = (int) getHudX(), oy = (int) getHudY();

        // The background covers only the 78-pixel key area, not the underline.
        if (isShowBackground()) ctx.method_25294(ox, oy, ox + W, oy + H, 0x40000000);

        // Rows step by KEY + GAP, so they start at oy, oy+20, oy+40 and oy+60.
        key(ctx, mc, "W", wW, ox + KEY + GAP, oy, KEY, KEY, pw);

        key(ctx, mc, "A", wA, ox,                 oy + KEY + GAP, KEY, KEY, pa);
        key(ctx, mc, "S", wS, ox + KEY + GAP,     oy + KEY + GAP, KEY, KEY, ps);
        key(ctx, mc, "D", wD, ox + (KEY + GAP)*2, oy + KEY + GAP, KEY, KEY, pd);

        // half = (58 - 2) / 2 = 28, so the two mouse keys plus the gap fill the full width.
        int r3Y = oy + (KEY + GAP) * 2, half = (W - GAP) / 2;
        key(ctx, mc, "LMB", wLMB, ox,                 r3Y, half, KEY, pl);
        key(ctx, mc, "RMB", wRMB, ox + half + GAP,    r3Y, half, KEY, pr);

        int r4Y = oy + (KEY + GAP) * 3;
        key(ctx, mc, "————", wSpace, ox, r4Y, W, KEY, pSpace);

        // The underline spans oy+80 to oy+82, which is why getHudHeight adds 2 + 2 to H and
        // reports 82.
        int lineY = r4Y + KEY + GAP;
        ctx.method_25294(ox, lineY, ox + W, lineY + 2, PURPLE_LINE_COLOR);
    }

    /**
     * Centers the text using its cached width, and the vertical offset assumes 8-pixel text, e.g.
     * (18 - 8) / 2 = 5.
     */
    private void key(class_332 ctx, class_310 mc, String lbl, int lw, int x, int y, int w, int h, boolean on) {
        ctx.method_51433(mc.field_1772, lbl,
                x + (w - lw) / 2, y + (h - 8) / 2, on ? K_ON_TXT : K_OFF_TXT, false);
    }

    @Override public int getHudWidth()  { return W; }
    @Override public int getHudHeight() { return H + 2 + 2; }
}
