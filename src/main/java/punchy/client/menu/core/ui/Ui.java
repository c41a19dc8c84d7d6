package punchy.client.menu.core.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import punchy.client.menu.api.Text;
import punchy.client.menu.core.InputEvent;
import punchy.client.menu.core.Metrics;
import punchy.client.menu.core.Painter;
import punchy.client.menu.mc.HostImpl;

/** A widget tree on the game: laid out, painted, given input; keeps the focus and narrates it. */
public final class Ui {
    private final HostImpl host;
    private final Metrics metrics;
    private final Widget root;
    private Consumer<String> narrator = text -> { };
    Widget focus;
    float mx = -1, my = -1;

    public Ui(HostImpl host, Metrics metrics, Widget root) {
        this.host = host;
        this.metrics = metrics;
        this.root = root;
        root.each(w -> w.ui = this);
        sync();
    }

    public String tr(Text text) { return host.tr(text); }
    public Metrics metrics() { return metrics; }
    public void setNarrator(Consumer<String> narrator) { this.narrator = narrator; }
    public void sync() { root.each(Widget::syncSelf); }
    public void frame(Painter p) { root.each(w -> w.paint(p)); }

    /** Places the tree at x, y, w wide; returns its height. */
    public int layout(int x, int y, int w) {
        root.setBounds(x, y, w, root.measure(w));
        return root.h;
    }

    /**
     * The pointer's moves are kept (for hover); a left press focuses and works the control under it,
     * as the game's buttons do; the rest goes to the focus and up. Enter works the focus, Tab moves it.
     */
    public void input(InputEvent e) {
        // A focus that left the tree (its entry was rebuilt) is gone.
        if (focus != null && focus.ui != this) focus = null;
        if (e instanceof InputEvent.MouseMove m) {
            mx = m.x();
            my = m.y();
        } else if (e instanceof InputEvent.MouseDown d) {
            Widget t = d.button() == InputEvent.Button.LEFT ? root.at(d.x(), d.y()) : null;
            while (t != null && !t.focusable()) t = t.parent;
            if (t != null) activate(focus(t));
        } else if (!(e instanceof InputEvent.MouseUp)) {
            for (Widget c = focus == null ? root : focus; c != null; c = c.parent) if (c.handle(e)) return;
            InputEvent.KeyCode code = e instanceof InputEvent.Key k ? k.code() : null;
            if (code == InputEvent.KeyCode.ENTER && focus != null) activate(focus);
            if (code == InputEvent.KeyCode.TAB) {
                List<Widget> all = new ArrayList<>();
                root.each(w -> { if (w.focusable()) all.add(w); });
                int by = (((InputEvent.Key) e).mods() & InputEvent.SHIFT) != 0 ? -1 : 1, i = all.indexOf(focus);
                if (!all.isEmpty()) focus(all.get(Math.floorMod((i < 0 && by < 0 ? 0 : i) + by, all.size())));
            }
        }
    }

    private void activate(Widget w) {
        w.activate();
        // Shown and read again: a toggle's new state, a value's new number.
        sync();
        if (focus != null && focus.ui == this) focus(focus);
    }

    /** Focuses a control and narrates it through the row it sits in. */
    private Widget focus(Widget w) {
        focus = w;
        Widget r = w;
        while (r != null && !(r instanceof Row)) r = r.parent;
        narrator.accept(r instanceof Row row ? row.narration(w) : w.narration());
        return w;
    }
}
