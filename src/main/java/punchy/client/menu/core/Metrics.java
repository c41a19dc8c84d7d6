package punchy.client.menu.core;

/** The spacing of the menu's rows: padding at a row's ends, a row's height. */
public final class Metrics {
    public static final Metrics COMFORTABLE = new Metrics(6, 20);
    public final int rowPad, rowH;

    private Metrics(int rowPad, int rowH) {
        this.rowPad = rowPad;
        this.rowH = rowH;
    }
}
