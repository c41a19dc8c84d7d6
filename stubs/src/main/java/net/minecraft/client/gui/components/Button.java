// Stand-in with AbstractWidget's members: a box that draws itself, and its tooltip while the mouse
// is on it; a left click presses it.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Button {
    private final int x, y, width, height;
    private final Component message;
    private final OnPress onPress;
    private boolean focused;
    private Tooltip tooltip;

    /**
     * The narration argument is dropped; the game keeps it to narrate the button.
     */
    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.onPress = onPress;
    }

    public int m_252754_() { return x; }
    public int m_252907_() { return y; }
    public int m_5711_() { return width; }
    public int m_93694_() { return height; }
    /** getMessage, isFocused, setFocused, setTooltip, isMouseOver */
    public Component m_6035_() { return message; }
    public boolean m_93696_() { return focused; }
    public void m_93692_(boolean focused) { this.focused = focused; }
    public void m_257544_(Tooltip tooltip) { this.tooltip = tooltip; }
    public boolean m_5953_(double mx, double my) { return mx >= x && my >= y && mx < x + width && my < y + height; }

    /** render */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        m_87963_(graphics, mouseX, mouseY, delta);
        if (tooltip != null && m_5953_(mouseX, mouseY))
            graphics.m_280056_(Minecraft.m_91087_().f_91062_, tooltip.message().getString(), mouseX + 12, mouseY - 12, -1, true);
    }

    /** renderWidget */
    protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float delta);

    /** mouseClicked */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // No active or visible check and no click sound, unlike the game's widget.
        if (button != 0 || !m_5953_(mouseX, mouseY)) return false;
        onPress.m_93750_(this);
        return true;
    }

    public interface OnPress {
        void m_93750_(Button button);
    }

    public interface CreateNarration {
        Component m_253229_(Supplier<Component> message);
    }
}
