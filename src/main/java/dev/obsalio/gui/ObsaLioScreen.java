/*
 * Draws a full-screen module menu each frame: a centered panel that grows in with an eased
 * animation and holds a searchable three-column grid of module cards, a settings page for one
 * module, or a client page for picking one of four color themes. Two fields decide which page
 * shows: clientSettingsOpen wins over settingsMod, and with neither set the grid is drawn.
 * Rendering and click handling each recompute the same panel, header, card and row geometry from
 * the animation progress and the screen size, so a layout change must be made in both. Clicks,
 * keys and scrolling only change the page, search, scroll and keybind-capture fields that the next
 * render reads. Every change to a module or its keybind is followed by saving the config.
 */
package dev.obsalio.gui;

import dev.obsalio.ObsaLio;
import dev.obsalio.module.Module;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public class ObsaLioScreen extends class_437 {

    // Container size
    private static final int WIDTH_CONTAINER = 545;
    private static final int HEIGHT_CONTAINER = 320;
    private static final int HEADER_HEIGHT = 36;

    // Card layout
    private static final int CARD_HEIGHT = 91;
    private static final int CARD_SPACING = 11;
    private static final int CARD_TOP_BAR = 3;

    /**
     * Non-null while the next key press is being captured as this module's keybind; the keybind
     * row then shows "Scanning..." and the key handler consumes the next key before anything else.
     */
    private Module waitingKeybindMod = null;
    /**
     * Module whose settings page is open; null means the grid or the client page is shown.
     */
    private Module settingsMod = null;
    private boolean clientSettingsOpen = false;

    private String searchTerm = "";
    /**
     * Set only by a click on the search box and cleared by any other click inside the panel; while
     * set, typed keys edit searchTerm and wheel scrolling is passed on.
     */
    private boolean searchFocused = false;

    /**
     * Pixels the grid is scrolled down, kept within 0..maxScrollHeight by the grid renderer and
     * the scroll handler.
     */
    private int scrollOffset = 0;
    private int maxScrollHeight = 0;

    /**
     * Filtered grid list, rebuilt only when it is null or searchTerm differs from
     * previousSearchQuery; stays null until the grid has been rendered once, which the click
     * handler relies on.
     */
    private List<Module> filteredModsCache = null;
    private String previousSearchQuery = "";

    /**
     * Linear opening progress from 0 to 1, advanced only by rendering; the eased value derived
     * from it sizes the panel for both drawing and hit testing.
     */
    private float openAnimationProgress = 0.0f;
    /**
     * Zero means no frame has been drawn yet, so the first frame measures no elapsed time.
     */
    private long lastFrameTimeMillis = 0L;

    // Color themes
    private enum Theme { FROST, DEFAULT, WHITE, MIDNIGHT }
    /**
     * Static, so the theme chosen on the client page carries over to later instances of this
     * screen through the constructor's applyTheme call.
     */
    private static Theme currentTheme = Theme.FROST;

    // Dynamic Theme Colors
    private int COLOR_OVERLAY_BG;
    /**
     * Each color is an ARGB int with alpha in the top byte, so 0x65000000 is black at alpha 0x65;
     * applyTheme reassigns the whole set together.
     */
    private int COLOR_BASE_CANVAS;
    private int COLOR_HEADER;
    private int COLOR_CARD_BG;
    private int COLOR_CARD_BORDER;
    private int COLOR_STATE_ON;
    private int COLOR_STATE_OFF;
    private int ACCENT_GREEN_GLOW;
    private int ACCENT_RED_GLOW;
    private int MASK_HOVER_CARD;
    private int MASK_ICON_HOVER;
    private int TEXT_PRIMARY;
    private int TEXT_SECONDARY;
    private int TEXT_MUTED;
    private int ELEMENT_DIVIDER;
    private int SEARCH_BOX_BG;

    public ObsaLioScreen() {
        super(class_2561.method_43470("ObsaLio"));
        // Must run before the first render because every color field starts at zero until a theme
        // fills it.
        applyTheme();
    }

    /**
     * Every case assigns all sixteen color fields, so a field added later must be set in each case
     * or it keeps the previous theme's value; the four cases cover every Theme constant.
     */
    private void applyTheme() {
        switch (currentTheme) {
            case FROST:
                COLOR_OVERLAY_BG     = 0x65000000;
                COLOR_BASE_CANVAS    = 0xFF0D0D11;
                COLOR_HEADER         = 0xFF0B0B0E;
                COLOR_CARD_BG        = 0xFF141418;
                COLOR_CARD_BORDER    = 0xFF212126;
                COLOR_STATE_ON       = 0xFF007A33;
                COLOR_STATE_OFF      = 0xFF1D1D22;
                ACCENT_GREEN_GLOW    = 0xFF00FF66;
                ACCENT_RED_GLOW      = 0xFFDF3939;
                MASK_HOVER_CARD      = 0x0AFFFFFF;
                MASK_ICON_HOVER      = 0x20FFFFFF;
                TEXT_PRIMARY         = 0xFFF2F2F5;
                TEXT_SECONDARY       = 0xFFA0A0A9;
                TEXT_MUTED           = 0xFF585860;
                ELEMENT_DIVIDER      = 0xFF1C1C22;
                SEARCH_BOX_BG        = 0xFF131316;
                break;
            case DEFAULT:
                COLOR_OVERLAY_BG     = 0xB3000000;
                COLOR_BASE_CANVAS    = 0xFF1A1A20;
                COLOR_HEADER         = 0xFF15151A;
                COLOR_CARD_BG        = 0xFF222228;
                COLOR_CARD_BORDER    = 0xFF2A2A30;
                COLOR_STATE_ON       = 0xFF00FFFF;
                COLOR_STATE_OFF      = 0xFF333338;
                ACCENT_GREEN_GLOW    = 0xFF00FFFF;
                ACCENT_RED_GLOW      = 0xFF585860;
                MASK_HOVER_CARD      = 0x0AFFFFFF;
                MASK_ICON_HOVER      = 0x20FFFFFF;
                TEXT_PRIMARY         = 0xFFE2E2E8;
                TEXT_SECONDARY       = 0xFFA0A0A8;
                TEXT_MUTED           = 0xFF606070;
                ELEMENT_DIVIDER      = 0xFF2A2A30;
                SEARCH_BOX_BG        = 0xFF1A1A20;
                break;
            case WHITE:
                COLOR_OVERLAY_BG     = 0xB3FFFFFF;
                COLOR_BASE_CANVAS    = 0xFFFFFFFF;
                COLOR_HEADER         = 0xFFF5F5F5;
                COLOR_CARD_BG        = 0xFFF0F0F0;
                COLOR_CARD_BORDER    = 0xFFE0E0E0;
                COLOR_STATE_ON       = 0xFF22C55E;
                COLOR_STATE_OFF      = 0xFFD0D0D0;
                ACCENT_GREEN_GLOW    = 0xFF22C55E;
                ACCENT_RED_GLOW      = 0xFF808080;
                MASK_HOVER_CARD      = 0x0A000000;
                MASK_ICON_HOVER      = 0x20000000;
                TEXT_PRIMARY         = 0xFF1A1A1A;
                TEXT_SECONDARY       = 0xFF404040;
                TEXT_MUTED           = 0xFF808080;
                ELEMENT_DIVIDER      = 0xFFE0E0E0;
                SEARCH_BOX_BG        = 0xFFF5F5F5;
                break;
            case MIDNIGHT:
                COLOR_OVERLAY_BG     = 0xB3000000;
                COLOR_BASE_CANVAS    = 0xFF0A0A15;
                COLOR_HEADER         = 0xFF080810;
                COLOR_CARD_BG        = 0xFF101020;
                COLOR_CARD_BORDER    = 0xFF181828;
                COLOR_STATE_ON       = 0xFF38BDF8;
                COLOR_STATE_OFF      = 0xFF202030;
                ACCENT_GREEN_GLOW    = 0xFF38BDF8;
                ACCENT_RED_GLOW      = 0xFF64748B;
                MASK_HOVER_CARD      = 0x0AFFFFFF;
                MASK_ICON_HOVER      = 0x20FFFFFF;
                TEXT_PRIMARY         = 0xFFE2E8F0;
                TEXT_SECONDARY       = 0xFF94A3B8;
                TEXT_MUTED           = 0xFF64748B;
                ELEMENT_DIVIDER      = 0xFF181828;
                SEARCH_BOX_BG        = 0xFF0C0C18;
                break;
        }
    }

    /**
     * Cubic ease-out: fast at first and slowing toward the end, with 0 giving 0, 0.5 giving 1 -
     * 0.5^3 = 0.875, and 1 giving 1.
     */
    private float computeCubicEaseOut(float value) {
        return 1.0f - (float) Math.pow(1.0f - value, 3.0);
    }

    /**
     * Each frame dims the screen, advances the opening animation, draws the shadow, frame and
     * header, then draws one of the three pages inside the clipped body.
     */
    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Dim backdrop overlay layer
        ctx.method_25294(0, 0, this.field_22789, this.field_22790, COLOR_OVERLAY_BG);

        // Opening animation, eased out
        long currentTimeMillis = System.currentTimeMillis();
        // On the first frame elapsed time becomes 0, so the animation starts from 0 rather than
        // from a huge jump.
        if (lastFrameTimeMillis == 0L) {
            lastFrameTimeMillis = currentTimeMillis;
        }
        // Elapsed time is capped at 0.1 s; at 10 progress units per second one slow frame can at
        // most finish the animation, while a 16 ms frame adds 0.16, so opening takes about seven
        // frames.
        float elapsedFrameTime = Math.min((currentTimeMillis - lastFrameTimeMillis) / 1000.0f, 0.1f);
        lastFrameTimeMillis = currentTimeMillis;

        if (openAnimationProgress < 1.0f) {
            openAnimationProgress = Math.min(openAnimationProgress + elapsedFrameTime * 10.0f, 1.0f);
        }
        float easedProgress = computeCubicEaseOut(openAnimationProgress);

        // Container position and size, scaled by the animation
        int renderLeftX = (this.field_22789 - WIDTH_CONTAINER) / 2;
        int renderTopY = (this.field_22790 - HEIGHT_CONTAINER) / 2;

        // Example: eased 0.875 gives width (int)(545 * 0.875) = 476, and the next step shifts the
        // left edge right by (545 - 476) / 2 = 34 so the panel grows from its center.
        int animatedWidth = (int) (WIDTH_CONTAINER * easedProgress);
        int animatedHeight = (int) (HEIGHT_CONTAINER * easedProgress);

        renderLeftX += (WIDTH_CONTAINER - animatedWidth) / 2;
        renderTopY += (HEIGHT_CONTAINER - animatedHeight) / 2;

        // Returns after the backdrop is drawn but before the clip call, so the clip calls around
        // the page drawing stay paired.
        if (easedProgress < 0.01f) {
            return; // Nothing to draw this early in the animation
        }

        // =============================================
        // Soft Drop Shadow
        // =============================================
        for (int depth = 3; depth >= 1; depth--) {
            // Three rectangles from the outside in with alpha (8 - 2 * depth) in the top byte: 2
            // at depth 3, 4 at depth 2, 6 at depth 1. They overlap, so the shade builds up toward
            // the panel edge.
            drawRoundedRect(ctx, renderLeftX - depth, renderTopY - depth, renderLeftX + animatedWidth + depth, renderTopY + animatedHeight + depth, 5, (8 - depth * 2) << 24);
        }

        // --- Outer Frame Background ---
        drawRoundedRect(ctx, renderLeftX, renderTopY, renderLeftX + animatedWidth, renderTopY + animatedHeight, 5, COLOR_BASE_CANVAS);

        // --- Section Header Bar ---
        ctx.method_25294(renderLeftX, renderTopY, renderLeftX + animatedWidth, renderTopY + HEADER_HEIGHT, COLOR_HEADER);
        // One-pixel divider across the last row of the header bar.
        ctx.method_25294(renderLeftX, renderTopY + HEADER_HEIGHT - 1, renderLeftX + animatedWidth, renderTopY + HEADER_HEIGHT, ELEMENT_DIVIDER);

        // Title Rendering Inside Bar
        ctx.method_51433(this.field_22793, "ObsaLio", renderLeftX + 14, renderTopY + 14, TEXT_PRIMARY, false);

        // Search field in the header
        int searchWidth = 110;
        int searchHeight = 18;
        // Search box is right-aligned 14 px in from the panel edge and vertically centered in the
        // header: (36 - 18) / 2 = 9 px from the top.
        int searchLeftX = renderLeftX + animatedWidth - searchWidth - 14;
        int searchTopY = renderTopY + (HEADER_HEIGHT - searchHeight) / 2;

        drawRoundedRect(ctx, searchLeftX, searchTopY, searchLeftX + searchWidth, searchTopY + searchHeight, 4, SEARCH_BOX_BG);
        // The outline switches to the accent color while the box has keyboard focus.
        drawRoundedOutline(ctx, searchLeftX, searchTopY, searchLeftX + searchWidth, searchTopY + searchHeight, 4, searchFocused ? ACCENT_GREEN_GLOW : ELEMENT_DIVIDER);

        String visibleSearchString = searchTerm.isEmpty() ? "Search..." : searchTerm;
        // Shows the placeholder in the muted color only while the term is empty.
        ctx.method_51433(this.field_22793, visibleSearchString, searchLeftX + 8, searchTopY + (searchHeight - 8) / 2, searchTerm.isEmpty() ? TEXT_MUTED : TEXT_PRIMARY, false);

        // Header level Settings button
        int clientSetW = 85;
        // Settings button sits 8 px left of the search box and shares its top and height; the
        // click handler uses the same bounds.
        int clientSetX = searchLeftX - clientSetW - 8;
        boolean isSetHov = mouseX >= clientSetX && mouseX < clientSetX + clientSetW && mouseY >= searchTopY && mouseY < searchTopY + searchHeight;
        drawRoundedRect(ctx, clientSetX, searchTopY, clientSetX + clientSetW, searchTopY + searchHeight, 4, isSetHov ? COLOR_CARD_BORDER : SEARCH_BOX_BG);
        drawRoundedOutline(ctx, clientSetX, searchTopY, clientSetX + clientSetW, searchTopY + searchHeight, 4, ELEMENT_DIVIDER);
        ctx.method_51433(this.field_22793, "Settings", clientSetX + (clientSetW - this.field_22793.method_1727("Settings")) / 2, searchTopY + (searchHeight - 8) / 2, isSetHov ? TEXT_PRIMARY : TEXT_SECONDARY, false);

        // Clip the content to the area below the header
        int contentBodyY = renderTopY + HEADER_HEIGHT;
        // With the full 320 px panel the body is 320 - 36 = 284 px tall; this height drives the
        // grid's scroll range.
        int contentBodyH = animatedHeight - HEADER_HEIGHT;
        // The clip stops 4 px above the panel bottom, so content scrolled past that line is not
        // drawn.
        ctx.method_44379(renderLeftX, contentBodyY, renderLeftX + animatedWidth, renderTopY + animatedHeight - 4);

        // Draw the open page
        if (clientSettingsOpen) {
            // The client page is checked first, so it shows even when a module's settings page was
            // also open.
            renderClientSettingsPanel(ctx, mouseX, mouseY, renderLeftX, contentBodyY, animatedWidth, contentBodyH);
        } else if (settingsMod != null) {
            renderModuleSettingsPanel(ctx, mouseX, mouseY, renderLeftX, contentBodyY, animatedWidth, contentBodyH);
        } else {
            renderModuleList(ctx, mouseX, mouseY, renderLeftX, contentBodyY, animatedWidth, contentBodyH);
        }

        ctx.method_44380();
    }

    // =============================================
    // Module grid
    // =============================================
    private void renderModuleList(class_332 ctx, int mx, int my, int x, int y, int w, int h) {
        // The cache ignores changes to the module manager's list; it is rebuilt only on the first
        // draw or when the search text changes.
        boolean datasetIsDirty = (filteredModsCache == null || !searchTerm.equals(previousSearchQuery));
        if (datasetIsDirty) {
            previousSearchQuery = searchTerm;
            List<Module> allModules = ObsaLio.getModuleManager().getModules();
            List<Module> filtered = new ArrayList<>();

            String lowercaseSearch = searchTerm.toLowerCase();
            for (Module module : allModules) {
                // Case-insensitive substring match on the module name; an empty term keeps every
                // module in manager order.
                if (!searchTerm.isEmpty() && !module.getName().toLowerCase().contains(lowercaseSearch)) {
                    continue;
                }
                filtered.add(module);
            }
            filteredModsCache = filtered;
            scrollOffset = 0; // A new search starts at the top
        }

        List<Module> filteredModules = (filteredModsCache != null) ? filteredModsCache : List.of();
        // Shows a centered message when nothing matches, and returns before the scrollbar is drawn
        // or maxScrollHeight is updated.
        if (filteredModules.isEmpty()) {
            String emptyNotificationMessage = "No modules discovered.";
            ctx.method_51433(this.field_22793, emptyNotificationMessage, x + (w - this.field_22793.method_1727(emptyNotificationMessage)) / 2, y + h / 2 - 4, TEXT_MUTED, false);
            return;
        }

        int numColumns = 3;
        int gridInnerPadding = 12;
        int effectiveWidth = w - gridInnerPadding * 2;
        // Example with the full 545 px width: effectiveWidth = 545 - 24 = 521, each column slot is
        // 521 / 3 = 173 px, and each card is 173 - 11 = 162 px wide.
        int cardWidthWithSpacing = effectiveWidth / numColumns;
        int cardWidthValue = cardWidthWithSpacing - CARD_SPACING;
        int numRowsCount = (int) Math.ceil((double) filteredModules.size() / numColumns);
        int gridStepDistanceY = CARD_HEIGHT + CARD_SPACING; // Cards 11px apart

        // Scroll range is the grid's height plus padding minus the visible body. Example: 7
        // modules make 3 rows, 3 * 102 = 306, and 306 - 284 + 24 + 4 = 50 px of scroll; when
        // everything fits the value is 0.
        maxScrollHeight = Math.max(0, numRowsCount * gridStepDistanceY - h + gridInnerPadding * 2 + 4);
        // Re-clamps every frame so an offset left over from a longer list or a larger range cannot
        // point past the end.
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScrollHeight));

        for (int index = 0; index < filteredModules.size(); index++) {
            Module moduleInstance = filteredModules.get(index);
            int column = index % numColumns;
            int row = index / numColumns;

            // Cards are shifted right by half the spacing (5 px) inside their slot; column 2 at
            // 173 px slots starts at x + 12 + 346 + 5 = x + 363 and ends at x + 525.
            int calculatedCardX1 = x + gridInnerPadding + column * cardWidthWithSpacing + (CARD_SPACING / 2);
            int calculatedCardY1 = y + gridInnerPadding + row * gridStepDistanceY - scrollOffset;
            int calculatedCardX2 = calculatedCardX1 + cardWidthValue;
            int calculatedCardY2 = calculatedCardY1 + CARD_HEIGHT;

            // Culls only cards wholly outside the body; cards partly in view are drawn and cut off
            // by the clip.
            if (calculatedCardY2 < y || calculatedCardY1 > y + h) {
                continue; // Skip cards out of view
            }

            boolean isCardHovered = mx >= calculatedCardX1 && mx < calculatedCardX2 && my >= calculatedCardY1 && my < calculatedCardY2;
            boolean isModEnabled = moduleInstance.isEnabled();

            // Card background
            drawRoundedRect(ctx, calculatedCardX1, calculatedCardY1, calculatedCardX2, calculatedCardY2, 4, COLOR_CARD_BG);

            // Status bar along the top of the card
            int barColor = isModEnabled ? ACCENT_GREEN_GLOW : ACCENT_RED_GLOW;
            // The 3 px status strip is drawn over the card's top rows in green-glow or red-glow
            // color by enabled state.
            ctx.method_25294(calculatedCardX1, calculatedCardY1, calculatedCardX2, calculatedCardY1 + CARD_TOP_BAR, barColor);

            // Card outline
            drawRoundedOutline(ctx, calculatedCardX1, calculatedCardY1, calculatedCardX2, calculatedCardY2, 4, COLOR_CARD_BORDER);

            // Hover shade
            if (isCardHovered) {
                // The translucent mask is drawn after the background, strip and outline, so it
                // lightens all three; the gear, text and button drawn later are not masked.
                drawRoundedRect(ctx, calculatedCardX1, calculatedCardY1, calculatedCardX2, calculatedCardY2, 4, MASK_HOVER_CARD);
            }

            // Settings gear in the card's top left corner
            int settingsIconWidth = 14;
            int settingsIconLeftX = calculatedCardX1 + 8;
            int settingsIconTopY = calculatedCardY1 + CARD_TOP_BAR + 5;

            // Hover test covers the 14x14 gear box, while the shade behind it extends 2 px further
            // on each side.
            boolean isIconHovered = mx >= settingsIconLeftX && mx < settingsIconLeftX + settingsIconWidth && my >= settingsIconTopY && my < settingsIconTopY + settingsIconWidth;
            if (isIconHovered) {
                drawRoundedRect(ctx, settingsIconLeftX - 2, settingsIconTopY - 2, settingsIconLeftX + settingsIconWidth + 2, settingsIconTopY + settingsIconWidth + 2, 3, MASK_ICON_HOVER);
            }
            ctx.method_51433(this.field_22793, "⚙", settingsIconLeftX + 2, settingsIconTopY + 1, isIconHovered ? TEXT_PRIMARY : TEXT_MUTED, false);

            // Module name, centered
            int centerXCoords = (calculatedCardX1 + calculatedCardX2) / 2;
            // Name baseline sits 15 px below the status strip; each wrapped description line then
            // advances 10 px after a 14 px step past the name.
            int cursorTextY = calculatedCardY1 + CARD_TOP_BAR + 15;

            int titleWidth = this.field_22793.method_1727(moduleInstance.getName());
            ctx.method_51433(this.field_22793, moduleInstance.getName(), centerXCoords - titleWidth / 2, cursorTextY, TEXT_PRIMARY, false);
            cursorTextY += 14;

            // Wrapped description lines, centered
            for (String wrappedStr : wrapText(moduleInstance.getDescription(), cardWidthValue - 16)) {
                // Lines are wrapped to the card width minus 8 px per side and centered one by one.
                int wrapTextWidth = this.field_22793.method_1727(wrappedStr);
                ctx.method_51433(this.field_22793, wrappedStr, centerXCoords - wrapTextWidth / 2, cursorTextY, TEXT_SECONDARY, false);
                cursorTextY += 10;
            }

            // Status button at the bottom of the card
            int statusButtonWidth = cardWidthValue - 16;
            // The button is anchored to the card bottom, 91 - 15 - 8 = 68 px below the card top,
            // independent of how many description lines were drawn.
            int statusButtonHeight = 15;
            int statusButtonLeftX = calculatedCardX1 + 8;
            int statusButtonTopY = calculatedCardY2 - statusButtonHeight - 8;

            drawRoundedRect(ctx, statusButtonLeftX, statusButtonTopY, statusButtonLeftX + statusButtonWidth, statusButtonTopY + statusButtonHeight, 3, isModEnabled ? COLOR_STATE_ON : COLOR_STATE_OFF);

            String statusLabelText = isModEnabled ? "Enabled" : "Disabled";
            int statusLabelWidth = this.field_22793.method_1727(statusLabelText);
            ctx.method_51433(this.field_22793, statusLabelText, statusButtonLeftX + ((statusButtonWidth - statusLabelWidth) / 2), statusButtonTopY + ((statusButtonHeight - 8) / 2), isModEnabled ? TEXT_PRIMARY : TEXT_SECONDARY, false);
        }

        // Drawn after the cards so it sits on top of them.
        renderScrollbarTrack(ctx, x, y, w, h);
    }

    // =============================================
    // Client settings page
    // =============================================
    private void renderClientSettingsPanel(class_332 ctx, int mx, int my, int x, int y, int w, int h) {
        // Page content is inset 16 px from the left and top of the body, matching
        // handleClientSettingsPanelClick.
        int contentX = x + 16;
        int contentY = y + 16;

        // Back button
        int bbw = 55;
        int bbh = 18;
        boolean bbHov = mx >= contentX && mx < contentX + bbw && my >= contentY && my < contentY + bbh;
        drawRoundedRect(ctx, contentX, contentY, contentX + bbw, contentY + bbh, 4, bbHov ? COLOR_CARD_BORDER : COLOR_CARD_BG);
        drawRoundedOutline(ctx, contentX, contentY, contentX + bbw, contentY + bbh, 4, ELEMENT_DIVIDER);
        ctx.method_51433(this.field_22793, "← Back", contentX + 10, contentY + 5, ACCENT_GREEN_GLOW, false);

        ctx.method_51433(this.field_22793, "Client Preferences", contentX + 70, contentY + 5, TEXT_PRIMARY, false);
        ctx.method_51433(this.field_22793, "Theme Selection:", contentX, contentY + 35, TEXT_SECONDARY, false);

        // Theme buttons
        int tBtnW = 110;
        int tBtnH = 32;
        int gap = 12;
        Theme[] themes = Theme.values();

        for (int i = 0; i < themes.length; i++) {
            // Four 110 px buttons with 12 px gaps span 4 * 110 + 3 * 12 = 476 px from contentX,
            // ending at x + 492 inside a 545 px panel.
            int bx = contentX + i * (tBtnW + gap);
            int by = contentY + 55;
            boolean bHov = mx >= bx && mx < bx + tBtnW && my >= by && my < by + tBtnH;
            boolean isSel = (currentTheme == themes[i]);

            drawRoundedRect(ctx, bx, by, bx + tBtnW, by + tBtnH, 4, isSel ? COLOR_STATE_ON : (bHov ? COLOR_CARD_BORDER : COLOR_CARD_BG));
            drawRoundedOutline(ctx, bx, by, bx + tBtnW, by + tBtnH, 4, isSel ? ACCENT_GREEN_GLOW : ELEMENT_DIVIDER);
            ctx.method_51433(this.field_22793, themes[i].name(), bx + 12, by + 12, isSel ? TEXT_PRIMARY : TEXT_SECONDARY, false);
        }

        // This page has no scroll range; the grid recomputes maxScrollHeight on its next render.
        maxScrollHeight = 0;
    }

    /**
     * Requires settingsMod to be non-null, which the render dispatcher guarantees. Rows start 55
     * px below the content top and step 30 px, each 24 px tall, matching
     * handleModuleSettingsPanelClick.
     */
    private void renderModuleSettingsPanel(class_332 ctx, int mx, int my, int x, int y, int w, int h) {
        int contentX = x + 16;
        int contentY = y + 16;

        // Back button
        int bbw = 55;
        int bbh = 18;
        boolean bbHov = mx >= contentX && mx < contentX + bbw && my >= contentY && my < contentY + bbh;
        drawRoundedRect(ctx, contentX, contentY, contentX + bbw, contentY + bbh, 4, bbHov ? COLOR_CARD_BORDER : COLOR_CARD_BG);
        drawRoundedOutline(ctx, contentX, contentY, contentX + bbw, contentY + bbh, 4, ELEMENT_DIVIDER);
        ctx.method_51433(this.field_22793, "← Back", contentX + 10, contentY + 5, ACCENT_GREEN_GLOW, false);

        ctx.method_51433(this.field_22793, settingsMod.getName() + " Configurations", contentX + 70, contentY + 5, TEXT_PRIMARY, false);
        ctx.method_51433(this.field_22793, settingsMod.getDescription(), contentX, contentY + 32, TEXT_MUTED, false);

        // Setting rows, 30 apart
        int rY = contentY + 55;

        // Module on/off row
        drawConfigToggleRow(ctx, mx, my, contentX, rY, w - 32, "Module State (Toggle)", settingsMod.isEnabled());
        rY += 30;

        // HUD background row
        drawConfigToggleRow(ctx, mx, my, contentX, rY, w - 32, "Render HUD Background", settingsMod.isShowBackground());
        rY += 30;

        // Keybind row, only for modules that use one
        String nameCheck = settingsMod.getName().toLowerCase();
        // The keybind row appears only for modules named fullbright or zoom, compared
        // case-insensitively; the click handler applies the same test.
        if (nameCheck.equals("fullbright") || nameCheck.equals("zoom")) {
            drawConfigKeybindRow(ctx, mx, my, contentX, rY, w - 32);
        }

        maxScrollHeight = 0;
    }

    /**
     * Draws a 24 px row with a label and, 12 px from its right end, a 32x14 pill whose fill shows
     * val.
     */
    private void drawConfigToggleRow(class_332 ctx, int mx, int my, int x, int y, int w, String label, boolean val) {
        boolean hov = mx >= x && mx < x + w && my >= y && my < y + 24;
        drawRoundedRect(ctx, x, y, x + w, y + 24, 4, hov ? COLOR_CARD_BORDER : COLOR_CARD_BG);
        drawRoundedOutline(ctx, x, y, x + w, y + 24, 4, ELEMENT_DIVIDER);
        ctx.method_51433(this.field_22793, label, x + 12, y + 8, TEXT_PRIMARY, false);

        int pillW = 32; int pillH = 14;
        int pillX = x + w - pillW - 12; int pillY = y + 5;
        drawRoundedRect(ctx, pillX, pillY, pillX + pillW, pillY + pillH, 4, val ? COLOR_STATE_ON : COLOR_STATE_OFF);
        // The 8 px knob sits at the pill's right end (offsets 22..30) when val is true and at its
        // left end (2..10) when false.
        ctx.method_25294(val ? pillX + pillW - 10 : pillX + 2, pillY + 2, val ? pillX + pillW - 2 : pillX + 10, pillY + pillH - 2, TEXT_PRIMARY);
    }

    private void drawConfigKeybindRow(class_332 ctx, int mx, int my, int x, int y, int w) {
        boolean hov = mx >= x && mx < x + w && my >= y && my < y + 24;
        drawRoundedRect(ctx, x, y, x + w, y + 24, 4, hov ? COLOR_CARD_BORDER : COLOR_CARD_BG);
        drawRoundedOutline(ctx, x, y, x + w, y + 24, 4, ELEMENT_DIVIDER);
        ctx.method_51433(this.field_22793, "Keybind assignment", x + 12, y + 8, TEXT_PRIMARY, false);

        // The box reads "Scanning..." whenever any capture is pending, otherwise the module's
        // keybind name.
        String displayStr = (waitingKeybindMod != null) ? "Scanning..." : settingsMod.getKeybindName();

        // The box width follows the text plus 8 px padding per side and is right-aligned 12 px
        // from the row end.
        int txtW = this.field_22793.method_1727(displayStr) + 16;
        int boxX = x + w - txtW - 12;
        drawRoundedRect(ctx, boxX, y + 5, boxX + txtW, y + 19, 3, waitingKeybindMod != null ? COLOR_STATE_ON : COLOR_STATE_OFF);
        ctx.method_51433(this.field_22793, displayStr, boxX + 8, y + 8, TEXT_PRIMARY, false);
    }

    // =============================================
    // Scrollbar
    // =============================================
    private void renderScrollbarTrack(class_332 ctx, int x, int y, int w, int h) {
        // The scrollbar is drawn only when the content overflows.
        if (maxScrollHeight > 0) {
            int trackWidth = 2;
            int trackLeftX = x + w - trackWidth - 3;
            int trackHeight = h - 16;
            int trackTopY = y + 8;
            ctx.method_25294(trackLeftX, trackTopY, trackLeftX + trackWidth, trackTopY + trackHeight, 0x1AFFFFFF);

            float positionRatio = (float) scrollOffset / maxScrollHeight;
            // Thumb height is proportional to the visible share with a 16 px minimum. Example:
            // track 284 - 16 = 268 and range 50 give 268 * 268 / 318 = 225 px; at offset 25 the
            // ratio is 0.5 and the thumb top moves (268 - 225) * 0.5 = 21 px down.
            int scrollThumbHeight = Math.max(16, (int) ((float) trackHeight * trackHeight / (trackHeight + maxScrollHeight)));
            int scrollThumbTopY = trackTopY + (int) ((trackHeight - scrollThumbHeight) * positionRatio);
            ctx.method_25294(trackLeftX, scrollThumbTopY, trackLeftX + trackWidth, scrollThumbTopY + scrollThumbHeight, 0x40FFFFFF);
        }
    }

    /**
     * Greedy word wrap on single spaces, measuring each candidate line with the font; empty text
     * yields no lines.
     */
    private List<String> wrapText(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        String[] words = text.split(" ");
        StringBuilder currentLine = new StringBuilder();

        for (String word : words) {
            String candidateLine = currentLine.isEmpty() ? word : currentLine + " " + word;
            // A break happens only when the current line is non-empty, so a single word wider than
            // maxWidth is still placed alone on its own line.
            if (this.field_22793.method_1727(candidateLine) > maxWidth && !currentLine.isEmpty()) {
                lines.add(currentLine.toString());
                currentLine = new StringBuilder(word);
            } else {
                currentLine = new StringBuilder(candidateLine);
            }
        }
        if (!currentLine.isEmpty()) lines.add(currentLine.toString());
        return lines;
    }

    /**
     * Hit tests against the same geometry render used, computed from the current progress without
     * advancing it.
     */
    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();

        float easedProgress = computeCubicEaseOut(openAnimationProgress);
        int renderLeftX = (this.field_22789 - WIDTH_CONTAINER) / 2;
        int renderTopY = (this.field_22790 - HEIGHT_CONTAINER) / 2;
        int animatedWidth = (int) (WIDTH_CONTAINER * easedProgress);
        int animatedHeight = (int) (HEIGHT_CONTAINER * easedProgress);
        renderLeftX += (WIDTH_CONTAINER - animatedWidth) / 2;
        renderTopY += (HEIGHT_CONTAINER - animatedHeight) / 2;

        // A click outside the panel goes back one level: module settings first, then the client
        // page, and from the grid opens HudEditScreen.
        if (mouseX < renderLeftX || mouseX > renderLeftX + animatedWidth || mouseY < renderTopY || mouseY > renderTopY + animatedHeight) {
            if (settingsMod != null) { settingsMod = null; return true; }
            if (clientSettingsOpen) { clientSettingsOpen = false; return true; }
            this.field_22787.method_1507(new HudEditScreen());
            return true;
        }

        // A click on the search field focuses it
        int searchWidth = 110;
        int searchHeight = 18;
        int searchLeftX = renderLeftX + animatedWidth - searchWidth - 14;
        int searchTopY = renderTopY + (HEADER_HEIGHT - searchHeight) / 2;

        // A hit on the search box focuses it and stops; any other click inside the panel clears
        // focus before the remaining checks.
        if (mouseX >= searchLeftX && mouseX < searchLeftX + searchWidth && mouseY >= searchTopY && mouseY < searchTopY + searchHeight) {
            searchFocused = true;
            return true;
        }
        searchFocused = false;

        // Header level Settings button boundaries
        int clientSetW = 85;
        int clientSetX = searchLeftX - clientSetW - 8;
        if (mouseX >= clientSetX && mouseX < clientSetX + clientSetW && mouseY >= searchTopY && mouseY < searchTopY + searchHeight) {
            // Opens the client page and drops any open module page, so the back button there
            // returns to the grid.
            clientSettingsOpen = true;
            settingsMod = null;
            return true;
        }

        int contentBodyY = renderTopY + HEADER_HEIGHT;
        if (clientSettingsOpen) {
            handleClientSettingsPanelClick(mouseX, mouseY, renderLeftX, contentBodyY, animatedWidth);
        } else if (settingsMod != null) {
            handleModuleSettingsPanelClick(mouseX, mouseY, renderLeftX, contentBodyY, animatedWidth);
        } else {
            processGridInteraction(mouseX, mouseY, renderLeftX, contentBodyY, animatedWidth);
        }
        // Every click inside the panel is reported as handled, even one that hits nothing.
        return true;
    }

    private void processGridInteraction(double mx, double my, int x, int y, int w) {
        // Null until the grid has been rendered once, so clicks before that are ignored.
        if (filteredModsCache == null) return;
        if (my < y) return; // Cards scrolled up under the header bar are clipped out of sight

        int numColumns = 3;
        int gridInnerPadding = 12;
        int effectiveWidth = w - gridInnerPadding * 2;
        int cardWidthWithSpacing = effectiveWidth / numColumns;
        int cardWidthValue = cardWidthWithSpacing - CARD_SPACING;
        int gridStepDistanceY = CARD_HEIGHT + CARD_SPACING;

        for (int index = 0; index < filteredModsCache.size(); index++) {
            Module moduleInstance = filteredModsCache.get(index);
            int column = index % numColumns;
            int row = index / numColumns;

            // Card placement must match renderModuleList exactly, including the scroll offset, for
            // clicks to land on the card drawn under the cursor.
            int calculatedCardX1 = x + gridInnerPadding + column * cardWidthWithSpacing + (CARD_SPACING / 2);
            int calculatedCardY1 = y + gridInnerPadding + row * gridStepDistanceY - scrollOffset;
            int calculatedCardX2 = calculatedCardX1 + cardWidthValue;
            int calculatedCardY2 = calculatedCardY1 + CARD_HEIGHT;

            if (mx >= calculatedCardX1 && mx < calculatedCardX2 && my >= calculatedCardY1 && my < calculatedCardY2) {
                // Click on the settings gear
                int settingsIconWidth = 14;
                int settingsIconLeftX = calculatedCardX1 + 8;
                int settingsIconTopY = calculatedCardY1 + CARD_TOP_BAR + 5;

                // The gear's click area extends 3 px past its 14 px box on each side, 20x20 in
                // all, so it is a little larger than the 18x18 hover shade drawn.
                if (mx >= settingsIconLeftX - 3 && mx < settingsIconLeftX + settingsIconWidth + 3 && my >= settingsIconTopY - 3 && my < settingsIconTopY + settingsIconWidth + 3) {
                    settingsMod = moduleInstance;
                } else {
                    // A click anywhere else on the card toggles the module
                    moduleInstance.toggle();
                    // Saves right after each toggle so the new state is stored.
                    ObsaLio.getConfigManager().save();
                }
                return;
            }
        }
    }

    private void handleClientSettingsPanelClick(double mx, double my, int x, int y, int w) {
        int contentX = x + 16;
        int contentY = y + 16;
        int bbw = 55;
        int bbh = 18;

        // Back button bounds match the 55x18 button drawn by renderClientSettingsPanel.
        if (mx >= contentX && mx < contentX + bbw && my >= contentY && my < contentY + bbh) {
            clientSettingsOpen = false;
            return;
        }

        int tBtnW = 110;
        int tBtnH = 32;
        int gap = 12;
        Theme[] themes = Theme.values();

        for (int i = 0; i < themes.length; i++) {
            int bx = contentX + i * (tBtnW + gap);
            int by = contentY + 55;
            if (mx >= bx && mx < bx + tBtnW && my >= by && my < by + tBtnH) {
                // The new colors apply from the next frame, since every draw reads the color
                // fields.
                currentTheme = themes[i];
                applyTheme();
                return;
            }
        }
    }

    private void handleModuleSettingsPanelClick(double mx, double my, int x, int y, int w) {
        int contentX = x + 16;
        int contentY = y + 16;
        int bbw = 55;
        int bbh = 18;

        // Back returns from the module page to the grid.
        if (mx >= contentX && mx < contentX + bbw && my >= contentY && my < contentY + bbh) {
            settingsMod = null;
            return;
        }

        int rY = contentY + 55;

        // Module on/off row
        if (mx >= contentX && mx < contentX + w - 32 && my >= rY && my < rY + 24) {
            settingsMod.toggle();
            ObsaLio.getConfigManager().save();
            return;
        }
        rY += 30;

        // HUD background row
        if (mx >= contentX && mx < contentX + w - 32 && my >= rY && my < rY + 24) {
            settingsMod.setShowBackground(!settingsMod.isShowBackground());
            ObsaLio.getConfigManager().save();
            return;
        }
        rY += 30;

        String nameCheck = settingsMod.getName().toLowerCase();
        // Starts keybind capture; the key handler completes it on the next key press.
        if ((nameCheck.equals("fullbright") || nameCheck.equals("zoom")) && mx >= contentX && mx < contentX + w - 32 && my >= rY && my < rY + 24) {
            waitingKeybindMod = settingsMod;
        }
    }

    /**
     * Keys are handled in order: a pending keybind capture takes any key, then Escape navigates
     * back, then the focused search box takes Backspace and single-character keys; anything else
     * goes to the inherited handler.
     */
    @Override
    public boolean method_25404(class_11908 input) {
        int keyCode = input.comp_4795();
        if (waitingKeybindMod != null) {
            // Escape during capture stores -1 instead of binding Escape itself.
            if (keyCode == GLFW.GLFW_KEY_ESCAPE) waitingKeybindMod.setKeybind(-1);
            else waitingKeybindMod.setKeybind(keyCode);
            ObsaLio.getConfigManager().save();
            waitingKeybindMod = null;
            return true;
        }

        // Escape backs out the same way as a click outside the panel, from module page to client
        // page to opening HudEditScreen.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            if (settingsMod != null) { settingsMod = null; return true; }
            if (clientSettingsOpen) { clientSettingsOpen = false; return true; }
            this.field_22787.method_1507(new HudEditScreen());
            return true;
        }

        if (searchFocused) {
            if (keyCode == GLFW.GLFW_KEY_BACKSPACE) {
                if (!searchTerm.isEmpty()) searchTerm = searchTerm.substring(0, searchTerm.length() - 1);
                return true;
            }
            // Uses GLFW's layout-aware key name; keys with no name or a name longer than one
            // character fall through, and the term is capped at 24 characters.
            String keyName = GLFW.glfwGetKeyName(keyCode, 0);
            if (keyName != null && keyName.length() == 1 && searchTerm.length() < 24) {
                searchTerm += keyName.toLowerCase();
                return true;
            }
        }
        return super.method_25404(input);
    }

    /**
     * Wheel scrolling moves the grid only while the grid is shown and search is unfocused;
     * otherwise the inherited handler gets the event.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (!searchFocused && !clientSettingsOpen && settingsMod == null) {
            // Each unit of wheel movement is 22 px; a positive amount of 1.0 lowers the offset by
            // 22, moving the grid up toward its start.
            scrollOffset -= (int) (verticalAmount * 22.0);
            scrollOffset = Math.max(0, Math.min(scrollOffset, maxScrollHeight));
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    /**
     * The seven fills tile the rectangle without overlapping, so a translucent color such as the
     * hover mask is blended once at every pixel.
     */
    private void drawRoundedRect(class_332 ctx, int x1, int y1, int x2, int y2, int radius, int color) {
        ctx.method_25294(x1 + radius, y1, x2 - radius, y2, color);
        ctx.method_25294(x1, y1 + radius, x1 + radius, y2 - radius, color);
        ctx.method_25294(x2 - radius, y1 + radius, x2, y2 - radius, color);
        ctx.method_25294(x1, y1, x1 + radius, y1 + radius, color);
        ctx.method_25294(x2 - radius, y1, x2, y1 + radius, color);
        ctx.method_25294(x1, y2 - radius, x1 + radius, y2, color);
        ctx.method_25294(x2 - radius, y2 - radius, x2, y2, color);
    }

    /**
     * Four one-pixel edges inset by radius from each corner, plus, for each corner, a one-pixel
     * L-shape one pixel inside the corner that joins the edge ends.
     */
    private void drawRoundedOutline(class_332 ctx, int x1, int y1, int x2, int y2, int radius, int color) {
        ctx.method_25294(x1 + radius, y1, x2 - radius, y1 + 1, color);
        ctx.method_25294(x1 + radius, y2 - 1, x2 - radius, y2, color);
        ctx.method_25294(x1, y1 + radius, x1 + 1, y2 - radius, color);
        ctx.method_25294(x2 - 1, y1 + radius, x2, y2 - radius, color);
        ctx.method_25294(x1 + 1, y1 + 1, x1 + radius, y1 + 2, color); ctx.method_25294(x1 + 1, y1 + 1, x1 + 2, y1 + radius, color);
        ctx.method_25294(x2 - radius, y1 + 1, x2 - 1, y1 + 2, color); ctx.method_25294(x2 - 2, y1 + 1, x2 - 1, y1 + radius, color);
        ctx.method_25294(x1 + 1, y2 - 2, x1 + radius, y2 - 1, color); ctx.method_25294(x1 + 1, y2 - radius, x1 + 2, y2 - 1, color);
        ctx.method_25294(x2 - radius, y2 - 2, x2 - 1, y2 - 1, color); ctx.method_25294(x2 - 2, y2 - radius, x2 - 1, y2 - 1, color);
    }

    @Override
    public boolean method_25421() { return false; }
}
