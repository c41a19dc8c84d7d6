/*
 * Checks the compatibility warning screen by reading the GUI texts it draws: warnings for two
 * loaded mods, the scrolling and clamping of a long warning, and the warning shown when no
 * animation pack is loaded. The first test does not reset, because it needs the game's first tick.
 */
package punchy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import punchy.client.gui.CompatibilityWarningScreen;

/** The startup check runs at a game's first tick: this class runs first, that test first. */
@Order(1)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class WarningsTest {
    private static List<String> drawn() { return Game.MC.gui.texts; }

    @Test
    @Order(1)
    void twoLoadedModsGiveTwoWarningsOneAfterTheOtherThenTheScreenCloses() {
        // Both mods are switched on before that first tick, so a single check finds them together.
        Game.run("mod holdmyitems", "mod locomotion", "tick");
        assertTrue(drawn().get(1).startsWith("Hold My Items also animates"));
        // OK moves on to the next queued warning instead of closing the screen.
        Game.run("click 213 156", "tick"); // OK
        assertEquals("Locomotion", drawn().get(1));
        // X closes the screen once the last warning is shown.
        Game.run("click 398 29"); // X
        assertNull(Game.MC.f_91080_);
    }

    @Test
    void aLongWarningScrollsAndClamps() throws Exception {
        Game.reset();
        Game.MC.m_91152_(new CompatibilityWarningScreen(List.of(CompatibilityWarningScreen.Warning.LOCOMOTION)));
        Game.run("click 200 100", "scroll -1", "tick");
        assertEquals("4", drawn().get(1));
        Game.run("scroll -5", "tick");
        // Further scrolling stops at the end, so the last lines and the X stay in view.
        assertEquals(List.of("7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "X"), drawn().subList(1, 12));
        Game.run("scroll 9", "tick", "key escape");
        // Scrolling back past the top clamps to the title.
        assertEquals("Locomotion", drawn().get(1));
    }

    @Test
    void withNoPackAnActionOpensTheMissingPackWarningOnce() throws Exception {
        packOff();
        Game.run("attack press", "tick", "attack release");
        assertTrue(drawn().get(1).startsWith("Punchy! found no first-person animations."));
        Game.run("key escape", "attack press", "tick", "attack release");
        // The warning opens only once, so a second action with no pack opens no screen.
        assertNull(Game.MC.f_91080_);
    }

    /**
     * JUnit makes a new instance for each test, so this starts false and is set only by packOff.
     */
    private boolean packOff;

    /** The test pack, with its clips, off until the test ends. */
    private void packOff() throws Exception {
        Game.reset();
        // Removed and then reloaded, so the game runs without any of the test pack's clips.
        Game.MC.m_91098_().removePack(Game.PACK);
        Game.MC.m_91098_().reload();
        packOff = true;
    }

    @AfterEach
    void packOn() {
        // The pack is added back only after a removal, which leaves the other tests' packs as they
        // were.
        if (packOff) Game.run("pack " + Game.PACK);
    }
}
