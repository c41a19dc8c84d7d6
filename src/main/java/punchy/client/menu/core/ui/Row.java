package punchy.client.menu.core.ui;

import java.util.Locale;

import punchy.client.menu.core.Painter;

/** A labelled line: the label, a value, and its controls at the right end. */
public class Row extends Widget {
    public enum Kind { INFO }

    private final Kind kind;
    protected String label, value;
    private int valueRight;

    public Row(String id, Kind kind, String label, String value) {
        super(id);
        this.kind = kind;
        this.label = label;
        this.value = value;
    }

    @Override public String kind() { return kind.name().toLowerCase(Locale.ROOT); }
    @Override public String state() { return value; }
    @Override public int measure(int width) { return m().rowH; }

    /** The controls right-aligned, 16 high, 20 wide (a toggle 30), 4 apart. */
    @Override
    protected void layoutChildren() {
        int right = x + w - m().rowPad;
        for (int i = children.size() - 1; i >= 0; i--) {
            int cw = children.get(i) instanceof Toggle ? 30 : 20;
            right -= cw;
            children.get(i).setBounds(right, y + (h - 16) / 2, cw, 16);
            right -= 4;
        }
        valueRight = right;
    }

    @Override
    protected void paint(Painter p) {
        int ty = y + (h - p.lineHeight()) / 2 + 1;
        p.text(label, x + m().rowPad, ty, p.theme().text(), 0);
        p.text(value, valueRight - p.width(value, 0), ty, p.theme().text3(), 0);
    }

    /** The label and value, then what the focused control is and holds. */
    public String narration(Widget focused) {
        return (label + " " + value).trim() + ", " + focused.kind() + " " + focused.narration();
    }
}
