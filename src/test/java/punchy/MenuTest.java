/*
 * Drives the mod's menu screens through key, click and tick action lines and checks the drawn
 * texts, the narration, the live hand and the saved config. It covers the blacklist page, the
 * showcase that plays a clip on the player's own hand, the Hand Editor, and a model that throws.
 * The screen is closed after each test.
 */
package punchy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static punchy.Game.MC;
import static punchy.Game.output;
import static punchy.Game.run;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.CameraType;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CrossbowItem;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import punchy.client.animation.PunchyAnimationManager;
import punchy.client.menu.core.ui.HandEditorModel;
import punchy.client.menu.mc.HandEditorScreen;
import punchy.client.menu.mc.HeldPreview;
import punchy.client.menu.mc.MenuScreen;

class MenuTest {
    @BeforeEach
    void reset() throws Exception {
        Game.reset();
    }

    @AfterEach
    void close() {
        MC.m_91152_(null);
    }

    /**
     * True when the blacklist stops the mod from animating that hand.
     */
    private static boolean held(InteractionHand hand) {
        return PunchyAnimationManager.isHandBlacklisted(MC, hand);
    }

    @Test
    void theBlacklistPageShowsBadgesTogglesBothHandsInPlaceAndRemovesAnEntry() throws Exception {
        Game.settings("{\"blacklist\": {\"minecraft:crossbow\": false, \"create\": true, \"minecraft:ruby\": false}}");
        run("hold main minecraft:crossbow", "hold off minecraft:apple", "key p", "tick");
        // Each entry shows its id, a badge and an x remove button; the ruby's badge marks it as
        // not in this game.
        assertEquals(List.of("Hand Editor", "minecraft:crossbow", "Pattern", "x", "create", "Mod", "x", "minecraft:ruby",
                "Not in this game", "x", "Showcase", "use_crossbow_right", ">"), MC.gui.texts);
        // The crossbow entry is false, so it covers only its own hand, and the apple in the off
        // hand is not blocked.
        assertFalse(held(InteractionHand.OFF_HAND));
        run("key tab", "key tab", "key tab", "key tab");
        // Four tabs reach create's toggle, which is read out as covering both hands.
        assertTrue(output().endsWith("create, Both hands, on\n"));
        // Refreshed in place, the toggle keeps the focus: Tab goes on to its entry's remove button.
        run("click 360 40", "key tab");
        // The crossbow entry now covers both hands, so the off hand is blocked too.
        assertTrue(held(InteractionHand.OFF_HAND));
        assertTrue(output().endsWith("crossbow, Both hands, on\n[narrator] minecraft:crossbow, Remove\n"));
        // Removing rebuilds the list: the focus is gone, Tab starts from the top.
        run("key enter", "key tab");
        assertFalse(held(InteractionHand.OFF_HAND) || held(InteractionHand.MAIN_HAND));
        assertTrue(output().endsWith("[narrator] Hand Editor\n"));
        // The removal is written to the config file at once.
        assertFalse(Files.readString(Game.CONFIG).contains("crossbow"));
    }

    @Test
    void theShowcaseHoldsItsClipOnTheLiveHandGivesItBackAndOffItDrawsThePreview() {
        var ph = PunchyAnimationManager.POSE_HANDLER;
        // With no use_crossbow_left, the other side's clip: held paused, muted, the crossbow in use.
        run("state arm left", "hold main minecraft:crossbow", "key p", "tick 2");
        // The player is shown using the crossbow while the showcase holds its clip.
        assertTrue(ph.getCurrentClip().getName().equals("use_crossbow_right") && MC.f_91074_.m_6117_());
        // Sound stays off while the showcase holds its clip.
        assertFalse(PunchyAnimationManager.SOUND_ENABLED);
        var drawn = MC.m_91269_().m_110104_().drawn;
        assertTrue(drawn.get(drawn.size() - 1).startsWith("quad of"));
        run("key tab", "key tab", "key enter", "tick");
        // Two tabs and enter reach a control that leaves the preview's main-hand crossbow charged.
        assertTrue(CrossbowItem.m_40932_(HeldPreview.mainHand(null)));
        run("key escape");
        // Escape gives everything back: no clip, no item in use, and sound on again.
        assertTrue(ph.getCurrentClip() == null && !MC.f_91074_.m_6117_() && PunchyAnimationManager.SOUND_ENABLED);

        MC.f_91066_.cameraType = CameraType.THIRD_PERSON_BACK;
        run("key p", "tick");
        // In third person the preview is counted as GUI fills.
        int fills = MC.gui.fills.size();
        MC.f_91066_.cameraType = CameraType.FIRST_PERSON;
        run("tick");
        // The crossbow's four vertices, drawn as points.
        assertEquals(fills - 4, MC.gui.fills.size());
    }

    @Test
    void theHandEditorTakesKeysAndClicksMovesTheHandAndLeavesOnTheTickAfterClosing() throws Exception {
        // Position X a step down by keys, Y a step up by a click: half a sixteenth each.
        run("key p", "tick", "click 30 20", "key tab", "key tab", "key enter", "click 190 58", "tick", "key escape");
        assertTrue(MC.m_91269_().m_110104_().drawn.contains("right arm at (0.53, -0.49, -0.72) turned (0.0, 0.0, 0.0)"));
        // Escape does not close the editor at once; it stays open until the next tick, which
        // brings the menu back.
        assertInstanceOf(HandEditorScreen.class, MC.f_91080_);
        run("tick");
        assertInstanceOf(MenuScreen.class, MC.f_91080_);
        // The offsets are saved in sixteenths, so the two half steps appear as −0.5 and 0.5.
        assertTrue(Files.readString(Game.CONFIG).replaceAll("\\s", "").contains("\"right_hand\":[-0.5,0.5,0.0"));
    }

    @Test
    void aFailingShellLogsAndTheScreenLeavesOnTheNextTick() {
        // The model's set throws, so any click that changes a value fails; with no parent screen
        // given, leaving opens no screen.
        MC.m_91152_(new HandEditorScreen(null, new HandEditorModel() {
            @Override
            public void set(boolean left, int i, float value) {
                throw new IllegalStateException("broken");
            }
        }) { });
        run("click 190 38", "tick");
        assertNull(MC.f_91080_);
        // The log names the Hand Editor and the stage it failed in.
        assertTrue(output().contains("the Hand Editor failed while input"));
    }
}
