/*
 * Checks when a change of held stack counts as a new equip, by reading HandEquipStateMachine's
 * in-progress flag one tick after the change, and how blacklist settings stop an equip.
 */
package punchy;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static punchy.Game.run;

import net.minecraft.world.entity.HumanoidArm;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import punchy.client.animation.PunchyAnimationManager;
import punchy.client.state.HandEquipStateMachine;

class EquipTest {
    @BeforeEach
    void reset() throws Exception {
        Game.reset();
    }

    /**
     * Waits out any earlier equip, puts the stack in the main hand, ticks once and reports whether
     * an equip started. Each call is compared against the stack that the previous call left in the
     * hand, so the order of the calls matters.
     */
    private static boolean equips(String stack) {
        run("tick 12", "hold main " + stack, "tick 1");
        return HandEquipStateMachine.isEquipInProgress();
    }

    @Test
    void listedNbtKeysCountOthersDoNot() {
        // Sets the plain bow as the stack to compare against; the result of this call is not
        // checked.
        equips("minecraft:bow");
        assertTrue(equips("minecraft:bow {\"Mode\":1}"));
        assertFalse(equips("minecraft:bow {\"Mode\":1,\"Other\":2}"));
    }

    @Test
    void damageAloneDoesNotCountAnyOtherKeyDoes() {
        equips("minecraft:diamond_sword");
        assertFalse(equips("minecraft:diamond_sword {\"Damage\":5}"));
        assertTrue(equips("minecraft:diamond_sword {\"Damage\":5,\"Name\":\"x\"}"));
        // Its clip poses both arms.
        assertTrue(PunchyAnimationManager.POSE_HANDLER.isArmPoseActive(HumanoidArm.LEFT, 0));
    }

    @Test
    void blacklistEntriesArePatternsModsOrItemsAndMayHoldBothHands() throws Exception {
        Game.settings("{\"blacklist\": {\"minecraft:cross*\": true}}");
        // The crossbow matches the cross* pattern. With the entry set to true it blocks both
        // hands, so even a stick held in the main hand starts no equip.
        run("hold off minecraft:crossbow");
        assertFalse(equips("minecraft:stick"));
        Game.settings("{\"blacklist\": {\"minecraft:cross*\": false}}");
        // Set to false, the pattern covers only the hand that holds the crossbow, and the main
        // hand equips again.
        assertTrue(equips("minecraft:apple"));
        Game.settings("{\"blacklist\": {\"minecraft\": false}}");
        // A bare mod id matches every item of that namespace, so the stick is covered.
        assertFalse(equips("minecraft:stick"));
    }
}
