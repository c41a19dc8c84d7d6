package punchy.client.menu.mc;

import punchy.client.menu.core.Metrics;

/** What the menu's pages share with the Hand Editor: their layout. */
public final class PagesWiring {
    private PagesWiring() {
    }

    public static Metrics prefs() {
        return Metrics.COMFORTABLE;
    }
}
