package punchy.client.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Where the animation engine tells the API what happens. */
public final class Hooks {
    private static final Logger LOG = LoggerFactory.getLogger("Punchy");

    private Hooks() {
    }

    /** A moment fired: hand 1 is the main hand, 2 the off hand, 0 either. */
    public static void played(String moment, int hand, double value) {
        LOG.debug("Punchy: moment {} (hand {}, value {})", moment, hand, value);
    }
}
