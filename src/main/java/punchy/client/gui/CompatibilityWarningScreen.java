/*
 * Shows a queue of warnings one at a time in a centred panel with a title, a wrapped and
 * scrollable message, a corner X button and a bottom button. The m_7856_ override works out the
 * panel geometry, wraps the current warning's text and sets the scroll range. The scroll, input
 * and render overrides all read the fields it fills. Both buttons call m_7379_, which either moves
 * to the next warning and lays the screen out again, or hands null to m_91152_ after the last one.
 * Wheel, keys and scrollbar dragging all clamp through scrollTo.
 */
package punchy.client.gui;

import java.util.List;
import java.util.function.Supplier;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public final class CompatibilityWarningScreen extends Screen {
    /**
     * Copied, so later changes to the caller's list don't change the queue; currentWarning indexes
     * it and must be below its size whenever layout or narration reads it.
     */
    private final List<Warning> warnings;
    private int currentWarning;

    /**
     * Each constant pairs a key suffix with a mod name, which message() passes in bold as the
     * argument of the "punchy.compatibility_warning." key.
     */
    public enum Warning {
        HOLD_MY_ITEMS("hmi", "Hold My Items"),
        LOCOMOTION("locomotion", "Locomotion"),
        MISSING_PACK("missing_pack", "Punchy!");

        private final String key;
        private final String modName;
        Warning(String key, String modName) { this.key = key; this.modName = modName; }

        Component message() {
            return Component.m_237110_("punchy.compatibility_warning." + key,
                    Component.m_237113_(modName).m_130940_(ChatFormatting.BOLD));
        }
    }

    public CompatibilityWarningScreen(List<Warning> warnings) {
        // The title is chosen by whether MISSING_PACK is anywhere in the list, so [LOCOMOTION,
        // MISSING_PACK] shows the missing pack title on both pages.
        super(Component.m_237115_(warnings.contains(Warning.MISSING_PACK)
                ? "punchy.missing_pack_warning.title" : "punchy.compatibility_warning.title"));
        this.warnings = List.copyOf(warnings);
    }

    private List<FormattedCharSequence> lines = List.of();
    /**
     * Pixel geometry recomputed on every layout; bodyTop to bodyBottom is the text viewport.
     */
    private int left, top, panelWidth, panelHeight, textLeft, textRight, bodyTop, bodyBottom;
    /**
     * contentHeight is the wrapped text height, maxScroll the largest allowed offset (0 means the
     * text fits), and scrollOffset the current pixel offset.
     */
    private int contentHeight, scrollOffset, maxScroll, scrollbarX;
    private boolean draggingScrollbar;
    /**
     * Distance from the thumb top to the grabbed point, so the thumb stays under the same spot of
     * the cursor while dragging.
     */
    private double scrollbarGrabOffset;

    @Override
    protected void m_7856_() {
        var warning = warnings.get(currentWarning);
        // The margin is the smaller screen side over 16, clamped to 4..12; e.g. 320x240 gives
        // 240/16=15, clamped to 12.
        int margin = Math.min(12, Math.max(4, Math.min(f_96543_, f_96544_) / 16));
        // Width is capped at 420 and kept at least 1; e.g. 320-24=296.
        panelWidth = Math.max(1, Math.min(420, f_96543_ - margin * 2));
        // Padding is width/16 within 4..16; e.g. 296/16=18, clamped to 16.
        int padding = Math.min(16, Math.max(4, panelWidth / 16));
        // The extra 12 reserves the 8-pixel scrollbar plus its 4-pixel gap, matching textRight.
        lines = f_96547_.m_92923_(warning.message(), Math.max(1, panelWidth - padding * 2 - 12));
        // Lines are font height plus 3 apart, with the last gap dropped; the floor of 9 keeps
        // thumbHeight from dividing by zero when there are no lines.
        contentHeight = Math.max(9, lines.size() * lineHeight() - 3);
        // The 90 covers 44 above the body and 46 below it, so the panel fits the text unless it
        // would overflow the screen.
        panelHeight = Math.max(1, Math.min(f_96544_ - margin * 2, 90 + contentHeight));
        left = (f_96543_ - panelWidth) / 2;
        top = (f_96544_ - panelHeight) / 2;
        textLeft = left + padding;
        scrollbarX = left + panelWidth - padding - 8;
        textRight = scrollbarX - 4;
        bodyTop = top + 44;
        bodyBottom = top + panelHeight - 46;
        // Clamping the kept offset preserves the position across a resize but drops any offset the
        // new size no longer allows; the drag is cancelled because its geometry changed.
        maxScroll = Math.max(0, contentHeight - viewportHeight());
        scrollTo(scrollOffset);
        draggingScrollbar = false;

        class CloseButton extends Button {
            CloseButton(int x, int y, int width, int height, Component message,
                        OnPress onPress, CreateNarration createNarration) {
                super(x, y, width, height, message, onPress, createNarration);
            }
            @Override protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
                BedrockUiStyle.drawRawButton(graphics, CompatibilityWarningScreen.this.f_96547_, "X", m_252754_(),
                        m_252907_(), m_252754_() + m_5711_(), m_252907_() + m_93694_(),
                        m_5953_(mouseX, mouseY) || m_93696_(), false, false, false);
            }
        }
        // Both this and the bottom button call m_7379_, so either one advances to the next
        // warning.
        var close = m_142416_(new CloseButton(left + panelWidth - 29, top + 5, 24, 24,
                Component.m_237115_("gui.close"), button -> m_7379_(), Supplier::get));
        close.m_257544_(Tooltip.m_257550_(Component.m_237115_("gui.close")));

        // The bottom button is up to 120 wide, never wider than the padded interior, never under
        // 24.
        int okWidth = Math.min(120, Math.max(24, panelWidth - padding * 2));
        m_142416_(new Button(left + (panelWidth - okWidth) / 2, top + panelHeight - 38, okWidth, 26,
                CommonComponents.f_286989_, button -> m_7379_(), Supplier::get) {
            @Override protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
                BedrockUiStyle.drawButton(graphics, CompatibilityWarningScreen.this.f_96547_, this, mouseX, mouseY,
                        false, true, false, false);
            }
        });
    }

    @Override
    public void m_7379_() {
        currentWarning++;
        if (currentWarning < warnings.size()) {
            // The next message starts at its top instead of inheriting the previous offset.
            scrollOffset = 0;
            m_232761_();
            m_169407_(false);
        } else {
            // Once every warning has been shown, null goes to m_91152_, the same call other code
            // uses to open this screen.
            f_96541_.m_91152_(null);
        }
    }

    @Override public Component m_142562_() {
        // Narration is the title, ". ", then the current message.
        return Component.m_237119_().m_7220_(f_96539_).m_130946_(". ").m_7220_(warnings.get(currentWarning).message());
    }

    private int lineHeight() { return f_96547_.f_92710_ + 3; }
    private int viewportHeight() { return Math.max(1, bodyBottom - bodyTop); }
    private void scrollTo(int offset) { scrollOffset = Math.max(0, Math.min(maxScroll, offset)); }
    /**
     * Thumb size is proportional to visible over total; e.g. viewport 60 and content 150 give
     * 3600/150=24, kept within 12 and the viewport.
     */
    private int thumbHeight() { return Math.min(viewportHeight(), Math.max(12, (viewportHeight() * viewportHeight()) / contentHeight)); }
    /**
     * Maps the offset onto the free track; e.g. track 36 at offset 45 of 90 gives bodyTop+18.
     * max(1) guards the zero range.
     */
    private int thumbTop() { return bodyTop + (int) Math.round((viewportHeight() - thumbHeight()) * (double) scrollOffset / Math.max(1, maxScroll)); }
    /**
     * Inverse of thumbTop: the cursor minus the grab offset, as a share of the track, is scaled to
     * maxScroll; with no track nothing moves.
     */
    private void dragScrollbar(double mouseY) {
        int travel = viewportHeight() - thumbHeight();
        if (travel > 0) scrollTo((int) Math.round((mouseY - bodyTop - scrollbarGrabOffset) * maxScroll / travel));
    }

    @Override public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        // The wheel scrolls only when text overflows and the cursor is within the panel's width
        // and the body's height.
        if (maxScroll <= 0 || mouseX < left || mouseX >= left + panelWidth || mouseY < bodyTop || mouseY >= bodyBottom)
            return super.m_6050_(mouseX, mouseY, scrollY);
        // One notch moves three lines; positive scrollY moves toward the top.
        scrollTo(scrollOffset - (int) Math.round(scrollY * lineHeight() * 3));
        return true;
    }

    @Override public boolean m_7933_(int key, int scanCode, int modifiers) {
        if (maxScroll <= 0) return super.m_7933_(key, scanCode, modifiers);
        switch (key) {
            case InputConstants.KEY_UP -> scrollTo(scrollOffset - lineHeight());
            case InputConstants.KEY_DOWN -> scrollTo(scrollOffset + lineHeight());
            case InputConstants.KEY_PAGEUP -> scrollTo(scrollOffset - viewportHeight());
            case InputConstants.KEY_PAGEDOWN -> scrollTo(scrollOffset + viewportHeight());
            case InputConstants.KEY_HOME -> scrollTo(0);
            case InputConstants.KEY_END -> scrollTo(maxScroll);
            default -> { return super.m_7933_(key, scanCode, modifiers); }
        }
        return true;
    }
    @Override public boolean m_6375_(double mouseX, double mouseY, int button) {
        // A left click in the scrollbar column starts a drag; on the thumb it keeps the grab
        // point, on the track it centres the thumb on the cursor and jumps there.
        if (button == 0 && maxScroll > 0 && mouseX >= scrollbarX && mouseX < scrollbarX + 8
                && mouseY >= bodyTop && mouseY < bodyBottom) {
            draggingScrollbar = true;
            scrollbarGrabOffset = mouseY >= thumbTop() && mouseY < thumbTop() + thumbHeight()
                    ? mouseY - thumbTop() : thumbHeight() / 2.0;
            dragScrollbar(mouseY);
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }
    @Override public boolean m_7979_(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (draggingScrollbar && button == 0) { dragScrollbar(mouseY); return true; }
        return super.m_7979_(mouseX, mouseY, button, deltaX, deltaY);
    }
    @Override public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (draggingScrollbar && button == 0) { draggingScrollbar = false; return true; }
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override public void m_280273_(GuiGraphics graphics) { }
    @Override public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float tickDelta) {
        BedrockUiStyle.drawBackdrop(graphics, f_96543_, f_96544_);
        BedrockUiStyle.drawWindow(graphics, f_96547_, "", left, top, left + panelWidth, top + panelHeight);
        // A width of panelWidth-54 keeps the title clear of the 24-wide X button.
        graphics.m_280056_(f_96547_, f_96547_.m_92834_(f_96539_.getString(), panelWidth - 54),
                left + 12, top + 11, 0xFF202020, false);
        // m_280588_ and m_280618_ bracket the text drawing with the body rectangle.
        graphics.m_280588_(textLeft, bodyTop, textRight, bodyBottom);
        int y = bodyTop - scrollOffset;
        for (var line : lines) {
            // Only lines wholly inside the viewport are drawn, so a partly scrolled line
            // disappears rather than being cut.
            if (y >= bodyTop && y + f_96547_.f_92710_ <= bodyBottom) {
                graphics.m_280649_(f_96547_, line, textLeft, y, 0xFFFFFFFF, false);
            }
            y += lineHeight();
        }
        graphics.m_280618_();
        if (maxScroll > 0) {
            BedrockUiStyle.drawScrollbar(graphics, scrollbarX, bodyTop, bodyBottom, 8, thumbTop(),
                    thumbTop() + thumbHeight(), draggingScrollbar);
        }
        // Called last, so what the base draws lands above the panel.
        super.m_88315_(graphics, mouseX, mouseY, tickDelta);
    }
}
