package punchy.client.menu.core;

/** Draws the menu in menu units; {@code style} 0 is the regular font. */
public abstract class Painter {
    public Theme theme() { return Theme.DEFAULT; }
    public abstract void fill(int x0, int y0, int x1, int y1, int color);
    public abstract void text(String text, int x, int y, int color, int style);
    public abstract int width(String text, int style);
    public abstract int lineHeight();
    public void hline(int x0, int x1, int y, int color) { fill(x0, y, x1, y + 1, color); }

    /** The text cut to fit maxW, "..." marking the cut; nothing when not even that fits. */
    public String ellipsize(String text, int maxW, int style) {
        for (int n = text.length(); n > 0; n--) {
            String cut = n == text.length() ? text : text.substring(0, n) + "...";
            if (width(cut, style) <= maxW) return cut;
        }
        return "";
    }
}
