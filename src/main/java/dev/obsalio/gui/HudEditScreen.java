/*
 * Full-screen editor for placing module HUD elements. Each frame it dims the view, draws a padded
 * card behind every enabled module and lets the module render itself, then draws a centered button
 * that leads to ObsaLioScreen. Pressing on a card starts a drag, and each move writes a clamped,
 * grid-snapped position straight into the module. Releasing the drag, pressing the button and
 * closing the screen all save the config.
 */
package dev.obsalio.gui;

import dev.obsalio.ObsaLio;
import dev.obsalio.module.Module;
import dev.obsalio.util.RenderUtil;

import java.util.List;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class HudEditScreen extends class_437 {

    /**
     * The module being dragged, or null. It is set on a press over a card and cleared on release.
     * dragOffX and dragOffY keep the grab point relative to the module's corner, so the module
     * does not jump to the cursor.
     */
    private Module dragging = null;
    private float  dragOffX, dragOffY;
    private float  dispX,    dispY;

    /**
     * dispX and dispY cover this fraction of the remaining gap each frame. With a 40 px gap they
     * move 10, then 7.5, then about 5.6 px, so the easing speed depends on frame rate.
     */
    private static final float SMOOTH  = 0.25f;
    private static final int   GRID    = 2;

    private static final int BTN_W = 170, BTN_H = 24;

    // Colors
    private static final int C_TINT        = 0x99060810;
    private static final int C_CARD_NORM   = 0x66161B24;
    private static final int C_CARD_BDR    = 0x99252D3D;
    private static final int C_DRAG_BG     = 0x55193F6B;
    private static final int C_DRAG_BDR    = 0xFF38BDF8;
    private static final int C_DRAG_GLOW   = 0x3038BDF8;
    private static final int C_BTN_BG      = 0xFF161616;
    private static final int C_BTN_BG_HOV  = 0xFF222222;
    private static final int C_BTN_BDR     = 0xFF2E2E2E;
    private static final int C_BTN_BDR_HOV = 0xFF444444;
    private static final int C_BTN_TXT     = 0xFF9E9E9E;
    private static final int C_BTN_TXT_HOV = 0xFFE0E0E0;

    public HudEditScreen() {
        super(class_2561.method_43473());
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // 1. Translucent tint over the game
        ctx.method_25294(0, 0, this.field_22789, this.field_22790, C_TINT);

        // 2. Smooth drag interpolation
        if (dragging != null) {
            dispX += (dragging.getHudX() - dispX) * SMOOTH;
            dispY += (dragging.getHudY() - dispY) * SMOOTH;
        }

        // 3. Render enabled module cards
        renderModuleCards(ctx, delta);

        // 4. Settings button — on top, interactive
        renderSettingsButton(ctx, mouseX, mouseY);

        // 5. Default screen rendering
        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    // ── Module Cards ───────────────────────────────────────────

    private void renderModuleCards(class_332 ctx, float delta) {
        List<Module> modules = ObsaLio.getModuleManager().getModules();
        for (Module m : modules) {
            if (!m.isEnabled()) continue;

            boolean isDragging = (m == dragging);
            float rx    = isDragging ? dispX : m.getHudX();
            float ry    = isDragging ? dispY : m.getHudY();
            int   mw    = m.getHudWidth();
            int   mh    = m.getHudHeight();
            int   p     = 4;
            // Cards reach 4 px past the module on every side, the same padding hitTest uses, so
            // the clickable area matches the card drawn when not dragging.
            int   cx    = (int) rx - p;
            int   cy    = (int) ry - p;
            int   cw    = mw + p * 2;
            int   ch    = mh + p * 2;

            if (isDragging) {
                // A rectangle 1 px larger on each side, drawn first, shows as a glow outline
                // around the drag card.
                ctx.method_25294(cx - 1, cy - 1, cx + cw + 1, cy + ch + 1, C_DRAG_GLOW);
                ctx.method_25294(cx, cy, cx + cw, cy + ch, C_DRAG_BG);
                RenderUtil.drawBorder(ctx, cx, cy, cw, ch, C_DRAG_BDR);
                m.onHudRender(ctx, delta);
            } else {
                ctx.method_25294(cx, cy, cx + cw, cy + ch, C_CARD_NORM);
                RenderUtil.drawBorder(ctx, cx, cy, cw, ch, C_CARD_BDR);
                m.onHudRender(ctx, delta);
            }
        }
    }

    // ── Settings Button ───────────────────────────────────────

    private void renderSettingsButton(class_332 ctx, int mouseX, int mouseY) {
        int bx  = (field_22789 - BTN_W) / 2;
        int by  = (field_22790 - BTN_H) / 2;
        boolean hov = mouseX >= bx && mouseX <= bx + BTN_W && mouseY >= by && mouseY <= by + BTN_H;

        ctx.method_25294(bx, by, bx + BTN_W, by + BTN_H, hov ? C_BTN_BG_HOV  : C_BTN_BG);
        RenderUtil.drawBorder(ctx, bx, by, BTN_W, BTN_H, hov ? C_BTN_BDR_HOV : C_BTN_BDR);

        String lbl = "ObsaLio Settings";
        int lw = field_22793.method_1727(lbl);
        ctx.method_51433(field_22793, lbl, bx + (BTN_W - lw) / 2, by + 8,
            hov ? C_BTN_TXT_HOV : C_BTN_TXT, false);
    }

    // ── Input ──────────────────────────────────────────────────

    @Override
    public boolean method_25402(class_11909 click, boolean bl) {
        if (click.method_74245() != 0) return super.method_25402(click, bl);

        double mx = click.comp_4798(), my = click.comp_4799();

        // Settings button always active
        int bx = (field_22789 - BTN_W) / 2;
        int by = (field_22790 - BTN_H) / 2;
        // The button is tested before the cards, so a card lying under it cannot be grabbed there.
        if (mx >= bx && mx <= bx + BTN_W && my >= by && my <= by + BTN_H) {
            ObsaLio.getConfigManager().save();
            field_22787.method_1507(new ObsaLioScreen());
            return true;
        }

        // Start drag on a visible module card
        for (Module m : ObsaLio.getModuleManager().getModules()) {
            if (m.isEnabled() && hitTest(m, mx, my)) {
                dragging = m;
                dragOffX = (float) mx - m.getHudX();
                dragOffY = (float) my - m.getHudY();
                // The display position starts at the stored one, so the easing begins without a
                // jump.
                dispX    = m.getHudX();
                dispY    = m.getHudY();
                return true;
            }
        }
        return super.method_25402(click, bl);
    }

    @Override
    public boolean method_25403(class_11909 click, double dx, double dy) {
        if (click.method_74245() == 0 && dragging != null) {
            // The new corner is cursor minus grab offset, kept within the screen, then snapped.
            // With screen width 320, module width 100, cursor 300 and offset 10, the result is
            // 290, clamped to 220; with cursor 101 and offset 0 it becomes 102.
            float tx = snap(clamp((float) click.comp_4798() - dragOffX, 0, field_22789 - dragging.getHudWidth()));
            float ty = snap(clamp((float) click.comp_4799() - dragOffY, 0, field_22790 - dragging.getHudHeight()));
            dragging.setHudX(tx);
            dragging.setHudY(ty);
            return true;
        }
        return super.method_25403(click, dx, dy);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        if (click.method_74245() == 0 && dragging != null) {
            // Display and stored positions are aligned, and the config is saved once per drag
            // rather than on every move.
            dispX = dragging.getHudX();
            dispY = dragging.getHudY();
            ObsaLio.getConfigManager().save();
            dragging = null;
        }
        return super.method_25406(click);
    }

    @Override
    public void method_25419() {
        ObsaLio.getConfigManager().save();
        super.method_25419();
    }

    @Override
    public boolean method_25421() { return false; }

    // ── Helpers ────────────────────────────────────────────────

    private boolean hitTest(Module m, double mx, double my) {
        int p  = 4;
        int x1 = (int) m.getHudX() - p;
        int y1 = (int) m.getHudY() - p;
        int x2 = x1 + m.getHudWidth()  + p * 2;
        int y2 = y1 + m.getHudHeight() + p * 2;
        return mx >= x1 && mx <= x2 && my >= y1 && my <= y2;
    }

    /**
     * Math.round rounds halves up, so 101 becomes 50.5, then 51, then 102.
     */
    private float snap(float v)                  { return Math.round(v / GRID) * (float) GRID; }
    /**
     * The upper bound is applied first, so when b is below a, as with a module wider than the
     * screen, the result is a.
     */
    private float clamp(float v, float a, float b) { return Math.max(a, Math.min(v, b)); }
}
