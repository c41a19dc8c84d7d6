/*
 * A focusable widget that runs its action when activated. It paints a box in the accent colour for
 * primary or the separator colour otherwise, with its glyph or label centred on it and a line
 * under it while focused.
 */
package punchy.client.menu.core.ui;

import punchy.client.menu.api.Glyph;
import punchy.client.menu.core.Painter;
import punchy.client.menu.core.Theme;

/** A button: a click or Enter runs its action. */
public final class Button extends Widget {
    public enum Style { PRIMARY, SECONDARY }

    private final String label;
    private final Style style;
    private final Runnable action;
    private Glyph glyph;

    public Button(String id, String label, Style style, Runnable action) {
        super(id);
        this.label = label;
        this.style = style;
        this.action = action;
    }

    public void glyph(Glyph glyph) { this.glyph = glyph; }

    @Override public String kind() { return "button"; }
    /**
     * Reports the label even while a glyph is shown in its place.
     */
    @Override public String state() { return label; }
    @Override boolean focusable() { return true; }
    @Override void activate() { action.run(); }

    @Override
    protected void paint(Painter p) {
        Theme t = p.theme();
        p.fill(x, y, x + w, y + h, style == Style.PRIMARY ? t.accent() : t.sep());
        String shown = glyph != null ? glyph.text() : label;
        // Centred across the width, and vertically on the line height, then nudged one unit lower.
        p.text(shown, x + (w - p.width(shown, 0)) / 2, y + (h - p.lineHeight()) / 2 + 1, t.text(), 0);
        // The line spans y + h to y + h + 1, just below the box's bottom edge.
        if (focused()) p.hline(x, x + w, y + h, t.text());
    }
}
