package punchy.client.menu.core.ui;

import java.util.function.Consumer;

import punchy.client.menu.core.Painter;
import punchy.client.menu.core.Theme;

/** An on/off switch: a click or Enter flips it and tells its owner. */
public final class Toggle extends Widget {
    private final Consumer<Boolean> onChange;
    private boolean on;

    public Toggle(String id, boolean on, Consumer<Boolean> onChange) {
        super(id);
        this.on = on;
        this.onChange = onChange;
    }

    /** Shows a state; with notify the owner is told, as when flipped. */
    public void show(boolean value, boolean notify) {
        on = value;
        if (notify) onChange.accept(value);
    }

    @Override public String kind() { return "toggle"; }
    @Override public String state() { return on ? "on" : "off"; }
    @Override boolean focusable() { return true; }
    @Override void activate() { show(!on, true); }

    @Override
    protected void paint(Painter p) {
        Theme t = p.theme();
        p.fill(x, y, x + w, y + h, on ? t.accent() : t.sep());
        int knob = on ? x + w - h : x;
        p.fill(knob + 2, y + 2, knob + h - 2, y + h - 2, t.text());
        if (focused()) p.hline(x, x + w, y + h, t.text());
    }
}
