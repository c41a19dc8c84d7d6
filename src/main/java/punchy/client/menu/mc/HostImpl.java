package punchy.client.menu.mc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import punchy.client.menu.api.Text;
import punchy.client.menu.core.ui.HandEditorModel;

/** What the menu asks of the game: its language, the GUI's size, the Hand Editor over a menu screen. */
public final class HostImpl {
    private final Minecraft mc;
    private final Screen menu;

    public HostImpl(Minecraft mc, Screen menu) {
        this.mc = mc;
        this.menu = menu;
    }

    public String tr(Text text) {
        String s = Component.m_237115_(text.key()).getString();
        return s.equals(text.key()) ? text.fallback() : s;
    }

    public int width() { return mc.m_91268_().m_85445_(); }
    public int height() { return mc.m_91268_().m_85446_(); }
    public void openHandEditor() { mc.m_91152_(new HandEditorScreen(menu, new HandEditorModel())); }
}
