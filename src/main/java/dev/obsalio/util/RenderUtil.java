package dev.obsalio.util;

import net.minecraft.class_332;

public final class RenderUtil {

    /**
     * Holds static members only and is never instantiated.
     */
    private RenderUtil() {}

    // ── Frost Design System colors ─────────────────────────────────────────

    // Backgrounds — Obsidian deep blacks
    public static final int HUD_BG         = 0xB0000000; // deep translucent glass
    public static final int BG_PANEL       = 0xFF0A0A0A; // Obsidian
    public static final int BG_SIDEBAR     = 0xFF0A0A0A; // Obsidian
    public static final int BG_HEADER      = 0xFF0A0A0A; // Obsidian
    public static final int BG_CARD        = 0xFF111111; // Charcoal
    public static final int BG_CARD_HOV    = 0xFF181818; // lighter charcoal hover
    public static final int BG_CARD_ON     = 0xFF181818; // lighter charcoal active
    public static final int BG_ROW         = 0xFF111111; // Charcoal rows
    public static final int BG_ROW_HOV     = 0xFF181818; // lighter charcoal hover

    // Borders — Graphite 1px dividers
    public static final int BORDER         = 0xFF222222; // Graphite
    public static final int BORDER_CARD    = 0xFF222222; // Graphite
    public static final int BORDER_ON      = 0xFF333333; // lighter active border

    // Accent colors
    public static final int ACCENT         = 0xFF222222; // Graphite
    public static final int ACCENT2        = 0xFF222222; // Graphite
    public static final int ACCENT_DIM     = 0x80222222; // accent at 50%
    // Glow: disabled
    public static final int ACCENT_GLOW    = 0x00000000;

    // Text
    public static final int TEXT_HEAD      = 0xFFFFFFFF; // Frost Pure
    public static final int TEXT_BODY      = 0xFFFFFFFF;
    public static final int TEXT_MUTED     = 0xFFFFFFFF;
    public static final int TEXT_ACCENT    = 0xFFFFFFFF;

    // Status
    public static final int SUCCESS        = 0xFF4ADE80;
    public static final int WARN           = 0xFFFBBF24;
    public static final int DANGER         = 0xFFF87171;

    // HUD
    public static final int HUD_BORDER     = 0x00000000;
    /**
     * Added on both sides, so the total horizontal padding is 8.
     */
    public static final int HUD_PAD_X      = 4;
    public static final int HUD_PAD_Y      = 2;

    // Status pills and aliases
    public static final int PILL_ON_BG     = 0xFF0A2B1A;
    public static final int PILL_ON_TXT    = 0xFF4ADE80;
    public static final int PILL_ON_BDR    = 0xFF0E4427;
    public static final int PILL_OFF_BG    = 0xFF2B0A0A;
    public static final int PILL_OFF_TXT   = 0xFFF87171;
    public static final int PILL_OFF_BDR   = 0xFF44110E;
    public static final int TEXT_PRIMARY   = 0xFFFFFFFF;
    public static final int DARK_BORDER    = 0xFF222222;
    public static final int WHITE          = 0xFFFFFFFF;
    public static final int FROST_CYAN     = 0xFF222222;

    // ── HUD-specific helpers ───────────────────────────────────────────────

    /** Draws the dark translucent HUD background behind a text element. */
    public static void drawHudBackground(class_332 ctx, int x, int y, int w, int h) {
        // method_25294 takes two corners, not a size, so w and h are added to x and y here.
        ctx.method_25294(x, y, x + w, y + h, HUD_BG);
    }

    /** Draws HUD background with consistent padding around a text run. */
    public static void drawHudBackgroundAround(class_332 ctx, int x, int y, int contentW, int contentH) {
        // The padding applies to each side. contentW 50 and contentH 9 give a 58 × 13 box, with
        // content starting at x + 4, y + 2.
        ctx.method_25294(x, y, x + contentW + HUD_PAD_X * 2, y + contentH + HUD_PAD_Y * 2, HUD_BG);
    }

    // ── General helpers ────────────────────────────────────────────────────

    public static void drawRect(class_332 ctx, int x, int y, int w, int h, int c) {
        ctx.method_25294(x, y, x + w, y + h, c);
    }

    public static void drawBorder(class_332 ctx, int x, int y, int w, int h, int c) {
        // Each corner pixel is covered by two strips, so a translucent colour shows denser at the
        // corners.
        ctx.method_25294(x, y,         x + w, y + 1,     c); // top
        ctx.method_25294(x, y + h - 1, x + w, y + h,     c); // bottom
        ctx.method_25294(x, y,         x + 1, y + h,     c); // left
        ctx.method_25294(x + w - 1, y, x + w, y + h,     c); // right
    }

    public static void drawSoftBorder(class_332 ctx, int x, int y, int w, int h, int c) {
        // The edges stop one pixel short of each corner so that every pixel is filled exactly
        // once.
        ctx.method_25294(x + 1, y,         x + w - 1, y + 1,     c);
        ctx.method_25294(x + 1, y + h - 1, x + w - 1, y + h,     c);
        ctx.method_25294(x,     y + 1,     x + 1,     y + h - 1, c);
        ctx.method_25294(x + w - 1, y + 1, x + w,     y + h - 1, c);
        // Corner pixels at half-alpha
        int half = (c & 0x00FFFFFF) | (((c >>> 24) / 2) << 24);
        ctx.method_25294(x,         y,         x + 1, y + 1, half);
        ctx.method_25294(x + w - 1, y,         x + w, y + 1, half);
        ctx.method_25294(x,         y + h - 1, x + 1, y + h, half);
        ctx.method_25294(x + w - 1, y + h - 1, x + w, y + h, half);
    }
}
