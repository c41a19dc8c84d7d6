/*
 * Switches other mods on with "mod" action lines and checks what the mod then draws or plays: a
 * scripted item under interactivestuff, a carried animal under punchypuppies, and the sleeve layer
 * under skinlayers3d.
 */
package punchy;

import static org.junit.jupiter.api.Assertions.*;
import static punchy.Game.MC;
import static punchy.Game.run;

import dev.tr7zw.skinlayers.SkinLayersModBase;

import org.junit.jupiter.api.*;

import punchy.client.animation.PunchyAnimationManager;
import punchy.compat.SkinLayersCompat;

/** The mods stay marked: their stand-ins act only on a tag, a carry, a sleeve. */
class CompatTest {
    @BeforeEach
    void reset() throws Exception {
        Game.reset();
    }

    /**
     * Finds the first drawn line that begins with start and returns the entry next places after
     * it, so next 0 gives the match itself; null when nothing matches. Because indexOf is used, a
     * repeated line counts from its first copy, and a match too close to the end throws instead of
     * giving null.
     */
    private static String line(String start, int next) {
        var drawn = MC.m_91269_().m_110104_().drawn;
        return drawn.stream().filter(l -> l.startsWith(start)).map(l -> drawn.get(drawn.indexOf(l) + next)).findFirst()
                .orElse(null);
    }

    @Test
    void interactiveStuffDrawsAScriptedItemAsItsRuleChooses() {
        run("mod interactivestuff", "hold main minecraft:cobblestone {\"Script\":\"spin\"}", "tick 1");
        assertNotNull(line("interactive stuff: minecraft:cobblestone as firstperson_righthand", 0));
        assertNotNull(line("item minecraft:cobblestone thirdperson_righthand", 0));
    }

    @Test
    void aCarriedBabyAnimalPicksItsHandsTuning() {
        run("mod punchypuppies", "carry main minecraft:pig", "hold main minecraft:stick", "tick 1", "carry main");
        assertEquals("attack_right", PunchyAnimationManager.POSE_HANDLER.getCurrentClip().getName());
    }

    @Test
    void skinLayersSleeveGoesOnTheDrawnArmUnlessItsConfigDisablesIt() throws Exception {
        // Availability is asked once, at the first frame: again now.
        var checked = SkinLayersCompat.class.getDeclaredField("checkedAvailability");
        checked.setAccessible(true);
        // The mod is switched on before the flag is cleared, so the recheck at the next frame
        // finds skinlayers3d loaded.
        run("mod skinlayers3d");
        // The field is static, so the target object is null.
        checked.set(null, false);
        run("tick 1");
        // With the sleeve on, the entry two lines after the right arm reports 16 vertices; with
        // enableRightSleeve off, the next frame reports 8.
        assertTrue(line("right arm", 2).contains(": 16 vertices"));
        SkinLayersModBase.config.enableRightSleeve = false;
        run("tick 1");
        // Restored before the assertion, so a failure does not leave the shared config changed for
        // later tests.
        SkinLayersModBase.config.enableRightSleeve = true;
        assertTrue(line("right arm", 2).contains(": 8 vertices"));
    }
}
