/*
 * Loads the types pack on top of the test pack and checks its on: and while: item types: which
 * hand a triggered clip plays on, and how a condition sets and clears a persistent type. It then
 * checks that a failed item lookup turns both kinds off, and how McGameFacts samples the player
 * and matches item tags. The failing test is ordered last because its effect lasts for the rest of
 * the run.
 */
package punchy;

import static org.junit.jupiter.api.Assertions.*;
import static punchy.Game.run;

import java.nio.file.Path;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.*;

import punchy.client.animation.ItemAnimationManager;
import punchy.client.animation.PoseHandler;
import punchy.client.animation.PunchyAnimationManager;
import punchy.client.api.GameFacts;
import punchy.client.api.McGameFacts;

/** The types the types pack's item definitions declare, and the game facts. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ItemTypesTest {
    private static final PoseHandler PH = PunchyAnimationManager.POSE_HANDLER;
    private static final McGameFacts FACTS = new McGameFacts();
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    /**
     * Added once for the whole class, before any reset; the later reloads from Game.reset keep it
     * loaded.
     */
    @BeforeAll
    static void pack() throws Exception {
        run("pack " + Path.of(ItemTypesTest.class.getResource("/typespack").toURI()));
    }

    @BeforeEach
    void reset() throws Exception {
        Game.reset();
    }

    /**
     * Puts a charged crossbow in the off hand, fires it, and returns the name of the clip that
     * then plays.
     */
    private static String shootOffHand() {
        run("hold off minecraft:crossbow {\"Charged\":true}", "tick 12", "use press", "tick 1", "use release", "tick 2");
        return PH.getCurrentClip().getName();
    }

    /**
     * Puts a stick in the given hand, turns water on and returns that hand's persistent type, or
     * null. Water is left on, and Game.reset does not turn it off, so callers switch it off
     * themselves.
     */
    private static String stickInWater(InteractionHand hand) {
        run("hold " + (hand == MAIN ? "main" : "off") + " minecraft:stick", "state water on", "tick 12");
        return ItemAnimationManager.persistentTypeOf(hand);
    }

    @Test
    void onTypePlaysOnTheFiringHand() {
        assertEquals("rig_shot", shootOffHand());
        assertTrue(PH.isArmPoseActive(HumanoidArm.LEFT, 0) && !PH.isArmPoseActive(HumanoidArm.RIGHT, 0));
    }

    @Test
    void whileTypeHoldsWhileItsConditionHoldsAndLeavesAReplacement() {
        assertNull(stickInWater(InteractionHand.OFF_HAND));
        // The off hand gets no type, while the main hand's type is named after its condition and
        // hand.
        assertEquals("while:in_water @main", stickInWater(MAIN));
        assertEquals("rig_wet", PH.getCurrentClip().getName());
        run("state water off", "tick 1");
        assertNull(ItemAnimationManager.persistentTypeOf(MAIN));

        run("state water on", "tick 1");
        ItemAnimationManager.setPersistentType(MAIN, "other", null);
        run("state water off", "tick 1");
        // A type set over the one that the condition set is not cleared when the condition ends,
        // so it is removed by hand afterwards.
        assertEquals("other", ItemAnimationManager.persistentTypeOf(MAIN));
        ItemAnimationManager.clearPersistentType(MAIN, "other");
    }

    /** Last, as the types stay off for the rest of the run. */
    @Test
    @Order(Integer.MAX_VALUE)
    void failedLookupTurnsBothKindsOffForGood() throws Exception {
        // An item the registry does not know has no id to find its definition by.
        Game.MC.f_91074_.m_21008_(MAIN, new ItemStack(new Item()));
        // The tick that meets the unknown item prints that both kinds are now off.
        run("tick 1");
        assertTrue(Game.output().contains("on: and while: types are off"));
        Game.reset();
        assertNull(stickInWater(MAIN));
        run("state water off", "hold main minecraft:air");
        // With the types off, the stick in water gets no type and the off-hand shot falls back to
        // the pack's default clip instead of rig_shot.
        assertEquals("use_crossbow_shot_left", shootOffHand());
    }

    @Test
    void sampleReadsThePlayer() {
        // A diamond sword has 1561 durability, so a damage of 1560 leaves 1 use and marks the main
        // hand as near breaking.
        run("hold main minecraft:diamond_sword {\"Damage\":1560}", "state health 5", "state fire on", "state arm left");
        GameFacts.Sample s = new GameFacts.Sample();
        assertTrue(FACTS.sample(s));
        // Changed after sampling, to show that the sample keeps the values from when it was taken.
        run("state health 20", "state fire off");
        assertEquals(5, s.health);
        assertEquals("minecraft:diamond_sword", s.mainItem.toString());
        assertTrue(s.onFire && s.leftHanded && s.mainNearBreak && !s.offNearBreak && s.offItem == null);
    }

    @Test
    void itemTagsWithAndWithoutHash() {
        Object stick = FACTS.newStack("minecraft:stick");
        // The tag matches whether or not it has a leading #; the apple is not in punchy:rig.
        assertTrue(FACTS.hasItemTag(stick, "#punchy:rig") && FACTS.hasItemTag(stick, "punchy:rig"));
        assertFalse(FACTS.hasItemTag(FACTS.newStack("minecraft:apple"), "#punchy:rig"));
    }
}
