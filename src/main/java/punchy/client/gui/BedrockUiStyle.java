package punchy.client.gui;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;

/** Bedrock Edition's look in fills: grey faces in a dark rim, buttons raised on a shade, green primary ones. */
public final class BedrockUiStyle {
    private BedrockUiStyle() {
    }

    public static void drawBackdrop(GuiGraphics g, int width, int height) {
        g.m_280509_(0, 0, width, height, 0xB0000000);
    }

    public static void drawWindow(GuiGraphics g, Font font, String title, int x0, int y0, int x1, int y1) {
        g.m_280509_(x0, y0, x1, y1, 0xFF1E1E1F);
        g.m_280509_(x0 + 2, y0 + 2, x1 - 2, y1 - 2, 0xFFC6C6C6);
        if (!title.isEmpty()) g.m_280056_(font, title, (x0 + x1 - font.m_92895_(title)) / 2, y0 + 8, 0xFF202020, false);
    }

    public static void drawRawButton(GuiGraphics g, Font font, String label, int x0, int y0, int x1, int y1,
                                     boolean hovered, boolean pressed, boolean primary, boolean disabled) {
        g.m_280509_(x0, y0, x1, y1, primary ? 0xFF1D4D13 : 0xFF1E1E1F);
        // Raised 2 pixels over the rim's bottom; pressed, it sits down.
        int top = y0 + (pressed ? 3 : 1);
        g.m_280509_(x0 + 1, top, x1 - 1, top + y1 - y0 - 4, disabled ? 0xFF8C8D90
                : (primary ? 0xFF3C8527 : 0xFFD0D1D4) - (hovered ? 0x202020 : 0));
        g.m_280056_(font, label, (x0 + x1 - font.m_92895_(label)) / 2, top + (y1 - y0 - 12) / 2,
                primary && !disabled ? 0xFFFFFFFF : 0xFF202020, false);
    }

    /** Hovered while the mouse is on it or it has the focus; a selected one is underlined, as Bedrock's tabs. */
    public static void drawButton(GuiGraphics g, Font font, Button b, int mouseX, int mouseY,
                                  boolean pressed, boolean primary, boolean disabled, boolean selected) {
        int x0 = b.m_252754_(), y1 = b.m_252907_() + b.m_93694_();
        drawRawButton(g, font, b.m_6035_().getString(), x0, b.m_252907_(), x0 + b.m_5711_(), y1,
                b.m_5953_(mouseX, mouseY) || b.m_93696_(), pressed, primary, disabled);
        if (selected) g.m_280509_(x0, y1, x0 + b.m_5711_(), y1 + 2, 0xFFFFFFFF);
    }

    public static void drawScrollbar(GuiGraphics g, int x, int top, int bottom, int width,
                                     int thumbTop, int thumbBottom, boolean dragging) {
        g.m_280509_(x, top, x + width, bottom, 0xFF313233);
        g.m_280509_(x, thumbTop, x + width, thumbBottom, dragging ? 0xFFFFFFFF : 0xFFB1B2B5);
    }
}
