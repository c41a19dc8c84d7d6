// Stand-in: its buttons, the input the game passes on, and narration (printed as the narrator would
// speak it).
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    /** title, minecraft, font, width, height */
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    protected int f_96543_, f_96544_;
    private final List<Button> widgets = new ArrayList<>();

    protected Screen(Component title) { f_96539_ = title; }

    /** init: opened at the GUI's size */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        m_232761_();
        m_169407_(false);
    }

    /** init, rebuildWidgets, addRenderableWidget, getTitle */
    protected abstract void m_7856_();
    protected void m_232761_() {
        widgets.clear();
        m_7856_();
    }
    protected <T extends Button> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }
    public Component m_96636_() { return f_96539_; }

    /** onClose, getNarrationMessage, triggerImmediateNarration, renderBackground, render */
    public void m_7379_() { f_96541_.m_91152_(null); }
    public Component m_142562_() { return f_96539_; }
    /**
     * Prints the title whether or not narration is on, where the game speaks through its narrator.
     */
    protected void m_169407_(boolean onlyChanged) { System.out.println("[narrator] " + m_142562_().getString()); }
    public void m_280273_(GuiGraphics graphics) { graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        for (Button widget : widgets) widget.m_88315_(graphics, mouseX, mouseY, delta);
    }

    /** keyPressed: escape closes, if the screen says so. */
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        // Only escape is handled; the game's screen also moves focus with tab and the arrow keys.
        boolean close = key == InputConstants.KEY_ESCAPE && m_6913_();
        if (close) m_7379_();
        return close;
    }

    /** tick, removed, repositionElements, shouldCloseOnEsc, isPauseScreen */
    public void m_86600_() { }
    public void m_7861_() { }
    protected void m_267719_() { m_232761_(); }
    public boolean m_6913_() { return true; }
    public boolean m_7043_() { return true; }

    /** hasShiftDown, hasControlDown, hasAltDown; isPaste: control+V */
    public static boolean m_96638_() { return (Minecraft.m_91087_().f_91068_.mods & 1) != 0; }
    public static boolean m_96637_() { return (Minecraft.m_91087_().f_91068_.mods & 2) != 0; }
    public static boolean m_96639_() { return (Minecraft.m_91087_().f_91068_.mods & 4) != 0; }
    public static boolean m_96630_(int key) { return key == InputConstants.KEY_V && m_96637_() && !m_96638_() && !m_96639_(); }

    /** mouseClicked: the button clicked takes the focus. */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (Button widget : widgets) {
            if (widget.m_6375_(mouseX, mouseY, button)) {
                widgets.forEach(w -> w.m_93692_(w == widget));
                return true;
            }
        }
        return false;
    }

    /** charTyped, mouseDragged, mouseReleased, mouseScrolled, mouseMoved, keyReleased: no button takes them. */
    public boolean m_5534_(char c, int modifiers) { return false; }
    public boolean m_7979_(double mouseX, double mouseY, int button, double dx, double dy) { return false; }
    public boolean m_6348_(double mouseX, double mouseY, int button) { return false; }
    public boolean m_6050_(double mouseX, double mouseY, double delta) { return false; }
    public void m_94757_(double mouseX, double mouseY) { }
    public boolean m_7920_(int key, int scanCode, int modifiers) { return false; }
}
