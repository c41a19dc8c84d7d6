/*
 * Drives a crossbow through charging and firing, and checks which clip the shared pose handler
 * plays, which sounds and moments are printed, and how quick charge changes the clip's speed.
 */
package punchy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static punchy.Game.output;
import static punchy.Game.run;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import punchy.client.animation.PoseHandler;
import punchy.client.animation.PunchyAnimationManager;

class CrossbowTest {
    private static final PoseHandler PH = PunchyAnimationManager.POSE_HANDLER;

    @BeforeEach
    void reset() throws Exception {
        Game.reset();
    }

    /**
     * Name of the current clip, or null when nothing plays.
     */
    private static String clip() {
        return PH.getCurrentClip() == null ? null : PH.getCurrentClip().getName();
    }

    @Test
    void chargeThenShot() {
        run("hold main minecraft:crossbow", "tick 12", "use press", "tick 3");
        assertEquals("use_crossbow_right", clip());
        assertTrue(output().contains("[sound] minecraft:item.crossbow.loading_start"));

        // Twenty-five more ticks cover the charge; the next press and release fire the loaded
        // crossbow.
        run("tick 25", "use release", "tick 2", "use press", "tick 2", "use release", "tick 2");
        assertEquals("use_crossbow_shot_right", clip());
        // Across all of that output there is only one crossbow_shot moment for hand 1.
        assertEquals(1, output().lines().filter(l -> l.contains("moment crossbow_shot (hand 1")).count());

        // A click that eats instead leaves the loaded crossbow's next shot its own.
        run("hold main minecraft:apple", "hold off minecraft:crossbow {\"Charged\":true}", "use press", "tick 2",
                "use release", "hold main minecraft:air", "tick 12");
        // Discards what was printed so far, so the next check sees only what the second press
        // prints.
        output();
        run("use press", "tick 2");
        assertTrue(output().contains("moment crossbow_shot (hand 2"));
    }

    @Test
    void fasterChargingCrossbowSpeedsTheChargeUp() {
        run("hold main minecraft:crossbow {\"Enchantments\":[{\"id\":\"minecraft:quick_charge\",\"lvl\":3}]}",
                "tick 12", "use press", "tick 3");
        // Quick charge takes 5 ticks off the charge for each level, so level 3 gives 25 − 15 = 10
        // ticks; the factor of 2.5 comes from that.
        float before = PH.getCurrentTime();
        run("tick 1");
        // 25 / 10 ticks: 2.5 twentieths of a second each tick.
        assertEquals(0.125F, PH.getCurrentTime() - before, 1e-4F);
        // Sped up, the 1 s clip loops until the crossbow is loaded rather than starting over.
        long playback = PH.getPlaybackId();
        // At 0.125 s a tick, six more ticks add 0.75 s, which takes the clip's time past its 1 s
        // end.
        run("tick 6");
        assertEquals(playback, PH.getPlaybackId());
    }
}
