package punchy.client.menu.mc;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;

import punchy.client.menu.core.LiveHand;
import punchy.client.menu.core.Painter;

/** Paints the menu on the game's GuiGraphics with the game's font, scaled by the menu's zoom. */
public final class GfxImpl extends Painter {
    private final Minecraft mc;
    private final HandFrame hand;
    private GuiGraphics g;

    public GfxImpl(Minecraft mc) {
        this.mc = mc;
        hand = new HandFrame(mc);
    }

    public void begin(GuiGraphics graphics, float zoom) {
        g = graphics;
        g.m_280168_().m_85836_();
        g.m_280168_().m_85841_(zoom, zoom, 1);
    }

    public void end() { g.m_280168_().m_85849_(); }
    /** Lets go of the last frame's graphics and the live hand once the screen is gone. */
    public void release() {
        g = null;
        hand.release();
    }

    /** The live hand: captured before the GUI draws, shown in a box, let go when not shown. */
    void capture() { hand.capture(); }
    boolean liveHand(LiveHand live, ItemStack stack) { return hand.show(g, live, stack); }
    void frameEnded() { hand.frameEnded(); }

    @Override public void fill(int x0, int y0, int x1, int y1, int color) { g.m_280509_(x0, y0, x1, y1, color); }
    @Override public int width(String text, int style) { return mc.f_91062_.m_92895_(text); }
    @Override public int lineHeight() { return mc.f_91062_.f_92710_; }

    @Override public void text(String text, int x, int y, int color, int style) {
        if (!text.isEmpty()) g.m_280056_(mc.f_91062_, text, x, y, color, false);
    }
}
