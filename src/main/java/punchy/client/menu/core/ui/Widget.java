package punchy.client.menu.core.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import punchy.client.menu.core.InputEvent;
import punchy.client.menu.core.Metrics;
import punchy.client.menu.core.Painter;

/** A box of the menu: placed by its parent, painted, given input; its children stack in a column. */
public class Widget {
    protected int x, y, w, h;
    protected Ui ui;
    private final String id;
    Widget parent;
    final List<Widget> children = new ArrayList<>();

    public Widget(String id) { this.id = id; }

    public String id() { return id; }
    public Widget parent() { return parent; }
    public int x() { return x; }
    /** What it is and holds, as narration reads them. */
    public String kind() { return "group"; }
    public String state() { return ""; }
    public String narration() { return state(); }

    public <T extends Widget> T add(T child) {
        child.parent = this;
        child.each(c -> c.ui = ui);
        children.add(child);
        return child;
    }

    public void remove(Widget child) { if (children.remove(child)) child.each(c -> c.ui = null); }

    /** This widget, then its children's trees in order. */
    final void each(Consumer<Widget> action) {
        action.accept(this);
        for (Widget c : children) c.each(action);
    }

    Metrics m() { return ui == null ? Metrics.COMFORTABLE : ui.metrics(); }

    /** The height it needs: a row for a leaf, its children's sum for a group. */
    public int measure(int width) {
        int sum = 0;
        for (Widget c : children) sum += c.measure(width);
        return children.isEmpty() ? m().rowH : sum;
    }

    public void setBounds(int nx, int ny, int nw, int nh) {
        x = nx; y = ny; w = nw; h = nh;
        layoutChildren();
    }

    protected void layoutChildren() {
        int cy = y;
        for (Widget c : children) {
            c.setBounds(x, cy, w, c.measure(w));
            cy += c.h;
        }
    }

    boolean contains(float px, float py) { return px >= x && py >= y && px < x + w && py < y + h; }
    public boolean hoveredWithin() { return ui != null && contains(ui.mx, ui.my); }
    boolean focused() { return ui != null && ui.focus == this; }
    boolean focusable() { return false; }
    void activate() { }
    protected void paint(Painter p) { }
    protected void syncSelf() { }
    /** Keys, characters and paste reach the focus, the wheel what is under it; false passes them up. */
    protected boolean handle(InputEvent e) { return false; }

    /** The deepest widget at a point. */
    Widget at(float px, float py) {
        for (int i = children.size() - 1; i >= 0 && contains(px, py); i--) {
            Widget hit = children.get(i).at(px, py);
            if (hit != null) return hit;
        }
        return contains(px, py) ? this : null;
    }
}
