package punchy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static punchy.Game.output;
import static punchy.Game.run;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import punchy.client.animation.PoseHandler;
import punchy.client.animation.PunchyAnimationManager;

class CrossbowTest {
    private static final PoseHandler PH = PunchyAnimationManager.POSE_HANDLER;
    private static final String QUICK_CHARGE_3 =
            "{\"Enchantments\":[{\"id\":\"minecraft:quick_charge\",\"lvl\":3}]}";

    @BeforeEach
    void reset() throws Exception {
        Game.reset();
    }

    private static String clip() {
        return PH.getCurrentClip() == null ? null : PH.getCurrentClip().getName();
    }

    private static long count(String text, String part) {
        return text.lines().filter(l -> l.contains(part)).count();
    }

    @Test
    void chargeThenShot() {
        run("hold main minecraft:crossbow", "tick 12", "use press", "tick 3");
        assertEquals("use_crossbow_right", clip());
        assertTrue(output().contains("[sound] minecraft:item.crossbow.loading_start"));

        run("tick 25", "use release", "tick 2", "use press", "tick 2", "use release", "tick 2");
        assertEquals("use_crossbow_shot_right", clip());
        assertEquals(1, count(output(), "moment crossbow_shot (hand 1"));
    }

    @Test
    void fasterChargingCrossbowSpeedsTheChargeUp() {
        run("hold main minecraft:crossbow " + QUICK_CHARGE_3, "tick 12", "use press", "tick 3");
        float before = PH.getCurrentTime();
        run("tick 1");
        // 25 / 10 ticks: 2.5 twentieths of a second each tick.
        assertEquals(0.125F, PH.getCurrentTime() - before, 1e-4F);
    }

    @Test
    void chargeLoopsOnlyWhenTheClipIsShorterThanTheCharge() {
        run("hold main minecraft:crossbow", "tick 12", "use press", "tick 2");
        long id = PH.getPlaybackId();
        run("tick 22");
        // The 1 s clip within a 1.25 s charge has wrapped around.
        assertEquals(id, PH.getPlaybackId());
        assertTrue(PH.getCurrentTime() < 0.5F);

        run("use release", "state arm left", "hold main minecraft:crossbow", "tick 12", "use press", "tick 2");
        assertEquals("use_crossbow_left", clip());
        run("tick 22");
        // The 1.5 s clip does not.
        assertTrue(PH.getCurrentTime() > 1.0F);
    }

    @Test
    void loadedChargeCompletesAndInterruptedOneIsCancelled() {
        run("hold main minecraft:crossbow", "tick 12", "use press", "tick 10", "use release", "tick 1");
        assertFalse(PH.isPlaying());

        run("use press", "tick 28", "use release", "tick 1");
        assertEquals("use_crossbow_right", clip());
        run("tick 20");
        assertFalse(PH.isPlaying());
    }

    @Test
    void oneClickFiresOnlyTheMainHandsCrossbow() {
        String charged = "{\"Charged\":true}";
        run("hold main minecraft:crossbow " + charged, "hold off minecraft:crossbow " + charged, "tick 12");
        output();
        run("use press", "tick 2", "use release", "tick 8");
        String out = output();
        assertEquals(1, count(out, "moment crossbow_shot (hand 1"));
        assertEquals(0, count(out, "moment crossbow_shot (hand 2"));
    }

    @Test
    void blacklistedHandPlaysNothing() throws Exception {
        Game.settings("{\"blacklist\": {\"minecraft:crossbow\": false}}");
        run("hold main minecraft:crossbow", "tick 12", "use press", "tick 30", "use release", "tick 2",
                "use press", "tick 2");
        assertEquals(null, clip());
    }
}
