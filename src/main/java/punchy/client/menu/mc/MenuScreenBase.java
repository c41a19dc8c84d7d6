package punchy.client.menu.mc;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** A menu screen: the game's backdrop unless it skips it; the wheel as a scroll on two axes. */
public abstract class MenuScreenBase extends Screen {
    protected MenuScreenBase(Component title) { super(title); }

    protected boolean skipBackground() { return false; }
    protected boolean menuScrolled(double x, double y, double dx, double dy) { return false; }

    // The 1.20.1 wheel is vertical only.
    @Override public boolean m_6050_(double x, double y, double delta) { return menuScrolled(x, y, 0, delta); }
    @Override public void m_280273_(GuiGraphics graphics) { if (!skipBackground()) super.m_280273_(graphics); }
}
