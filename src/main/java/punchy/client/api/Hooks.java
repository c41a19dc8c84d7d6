package punchy.client.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import punchy.api.PunchyApi;

/** Where the animation engine tells the API what happens. */
public final class Hooks {
    private static final Logger LOG = LoggerFactory.getLogger("Punchy");
    static McEngineBridge engine;

    private Hooks() {
    }

    /** A moment fired: hand 1 is the main hand, 2 the off hand, 0 either. */
    public static void played(String moment, int hand, double value) {
        LOG.debug("Punchy: moment {} (hand {}, value {})", moment, hand, value);
        if (engine != null) engine.moment(moment, hand);
    }

    /** The API's conditions are asked for this stack in this hand until doneChoosing. */
    public static void choosing(Object stack, boolean mainHand) {
        PunchyApi.choose(stack, mainHand);
    }

    public static void doneChoosing() {
        PunchyApi.choose(null, true);
    }
}
