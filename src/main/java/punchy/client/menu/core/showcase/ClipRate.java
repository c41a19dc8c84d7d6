package punchy.client.menu.core.showcase;

import java.util.List;

/** How fast a clip's timeline runs: as its last {@code speed:X} effect reached says, else 1. */
public final class ClipRate {
    private ClipRate() {
    }

    public static float timelineSpeed(List<String> effects) {
        float speed = 1;
        for (String e : effects) if (e.matches("speed:[0-9]*\\.?[0-9]+")) speed = Float.parseFloat(e.substring(6));
        return speed;
    }
}
