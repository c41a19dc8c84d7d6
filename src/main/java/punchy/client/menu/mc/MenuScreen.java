/*
 * Builds the menu's widget tree (the Hand Editor button, the blacklist page, then the showcase)
 * and drives it from the game's screen callbacks. Each frame feeds the pointer to the tree as a
 * move, draws it, and lets GfxImpl capture and let go of the live hand around that drawing; mouse
 * presses and keys go to Ui.input; ticks advance the showcase clip. Each time the tree is built, a
 * new GfxImpl and Ui replace the old ones.
 */
package punchy.client.menu.mc;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import punchy.client.menu.api.Text;
import punchy.client.menu.core.InputEvent;
import punchy.client.menu.core.ui.Button;
import punchy.client.menu.core.ui.Ui;
import punchy.client.menu.core.ui.Widget;
import punchy.client.menu.punchy.BlacklistPage;

/** The Punchy! menu: the way into the Hand Editor, the blacklist page, then the showcase. */
public final class MenuScreen extends MenuScreenBase {
    private static final Text HAND_EDITOR = Text.key("punchy.hand_editor.title", "Hand Editor");
    private Ui ui;
    private GfxImpl gfx;
    private ShowcasePage showcase;

    public MenuScreen() {
        super(Component.m_237115_("punchy.menu.title"));
    }

    @Override
    protected void m_7856_() {
        HostImpl host = new HostImpl(f_96541_, this);
        Widget pages = new Widget("menu");
        pages.add(new Button("menu.hand_editor", host.tr(HAND_EDITOR), Button.Style.PRIMARY, host::openHandEditor));
        pages.add(new BlacklistPage().widget());
        showcase = pages.add(new ShowcasePage(f_96541_, host));
        // On a rebuild, the previous painter's graphics and live hand are let go before it is
        // replaced.
        if (gfx != null) gfx.release();
        gfx = new GfxImpl(f_96541_);
        ui = new Ui(host, PagesWiring.prefs(), pages);
        ui.setNarrator(text -> {
            if (f_96541_.m_240477_().m_93316_()) f_96541_.m_240477_().m_93319_(text);
        });
        // Placed 20 in from each side and 10 down; the height this returns is not kept.
        ui.layout(20, 10, f_96543_ - 40);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The hand is captured before the backdrop is drawn and before the tree paints.
        gfx.capture();
        m_280273_(graphics);
        gfx.begin(graphics, 1);
        // The pointer goes in as a move every frame, so hover follows it without separate move
        // events.
        ui.input(new InputEvent.MouseMove(mouseX, mouseY, 0));
        ui.frame(gfx);
        gfx.end();
        gfx.frameEnded();
    }

    @Override public void m_86600_() { showcase.tick(); }
    @Override public void m_7861_() { gfx.release(); }

    @Override
    public boolean m_6375_(double x, double y, int button) {
        ui.input(new InputEvent.MouseDown((float) x, (float) y, InputMap.button(button), 0));
        return true;
    }

    @Override
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        // Keys the base screen already handles never reach the tree; either way the key counts as
        // handled.
        if (!super.m_7933_(key, scanCode, modifiers))
            ui.input(InputMap.key(key, scanCode, false, InputMap.mods(m_96638_(), m_96637_(), m_96639_())));
        return true;
    }
}
