/*
 * Renders frames with the test pack loaded and checks the text lines that the buffer source
 * records. These show where the arm and held items are drawn, how minecarts and creature buckets
 * are drawn, how a clip shakes the world, and how released particles live and end. The angles and
 * times in the assertions follow the test pack's clips.
 */
package punchy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static punchy.Game.MC;
import static punchy.Game.output;
import static punchy.Game.run;

import java.util.List;


import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import punchy.client.animation.PunchyAnimationManager;
import punchy.client.modelparts.ModelPartsParticleSystem;
import punchy.client.render.PunchyArmRenderer;

class HandRenderTest {
    @BeforeEach
    void reset() throws Exception {
        Game.reset();
        // A use of an earlier test must not count as recent (250 ms).
        Thread.sleep(300);
    }

    private static List<String> drawn() {
        return MC.m_91269_().m_110104_().drawn;
    }

    /**
     * Returns the first recorded line that starts with start, or null; when several lines share
     * the prefix, only the earliest one counts.
     */
    private static String line(String start) {
        return drawn().stream().filter(l -> l.startsWith(start)).findFirst().orElse(null);
    }

    private static String clip() {
        var clip = PunchyAnimationManager.POSE_HANDLER.getCurrentClip();
        return clip == null ? null : clip.getName();
    }

    @Test
    void attackSwingPlaysTheAttackClipOnTheDrawnArmOnce() throws Exception {
        run("attack press", "tick 1", "attack release");
        assertEquals("attack_right", clip());
        assertTrue(line("right arm").contains("turned (-40.0, "), line("right arm"));
        assertTrue(output().contains("moment attack (hand 1"));
        // Twelve ticks later the attack clip has ended and nothing plays.
        run("tick 12");
        assertNull(clip());
        // Off, the mod fires no moment for a swing.
        Game.settings("{\"enabled\": false}");
        run("attack press", "tick 1", "attack release");
        assertFalse(output().contains("moment attack"));
    }

    private static float armTurn() {
        // Takes the first angle inside "turned (x, ...)" from the right arm line. If the pattern
        // does not match, replaceAll leaves the line whole and parseFloat throws; if the line is
        // missing, the call throws as well.
        return Float.parseFloat(line("right arm").replaceAll(".*turned \\(([-0-9.]+),.*", "$1"));
    }

    @Test
    void aChargeBlendsTheArmInFromRestAndBackToRestAfterRelease() {
        var ph = PunchyAnimationManager.POSE_HANDLER;
        run("hold main minecraft:crossbow", "tick 12", "use press", "tick 3");
        // The test clip turns the arm from 0 to -90 degrees over its second.
        float pose = -90 * ph.getCurrentTime();
        // While blending in, the arm must lie between rest and the clip's pose, more than a degree
        // short of it. For example, at 0.15 s the pose is −13.5, so the arm must lie between 0 and
        // −12.5.
        assertTrue(armTurn() < 0 && armTurn() > pose + 1, armTurn() + " against " + pose);
        run("tick 5");
        // Five ticks later the blend is complete and the arm follows the clip to within 0.1
        // degree.
        assertEquals(-90 * ph.getCurrentTime(), armTurn(), 0.1F);
        float last = armTurn();
        run("use release", "tick 2");
        // After the release, the arm heads back toward 0 and must already be more than a degree
        // past its last pose.
        assertTrue(armTurn() < 0 && armTurn() > last + 1, armTurn() + " against " + last);
        run("tick 5");
        assertEquals(0, armTurn(), 0.01F);
    }

    @Test
    void heldTntMinecartRaisesItsBlockAndChestOneDrawsNoContents() {
        run("hold main minecraft:tnt_minecart", "tick 1");
        // The entry right after the contents line tells where the tnt block is drawn.
        String block = drawn().get(drawn().indexOf(line("contents minecraft:tnt")) + 1);
        // 0.75 × (6/16 − 0.5) + 0.5 (block centre) + 3/16 raise, halved, from the hand at −0.52.
        assertTrue(block.endsWith("around (0.56, -0.31, -0.72)"), block);
        run("hold main minecraft:chest_minecart", "tick 1");
        // A chest minecart draws its minecart line but no contents line at all.
        assertTrue(line("minecart CHEST") != null && line("contents") == null);
    }

    @Test
    void itemInUseKeepsItsIdleDisplayTransform() {
        // Never drawn idle: the model's own transform stands in.
        run("hold main minecraft:bow", "use press", "tick 1");
        assertTrue(line("item minecraft:bow").contains("rotation (0, 90, 0)"), line("item minecraft:bow"));
        run("use release", "hold main minecraft:crossbow", "tick 12", "use press", "tick 3");
        assertTrue(line("item minecraft:crossbow").contains("rotation (0, 90, 0)"), line("item minecraft:crossbow"));
        // Neither use leaves a baseline use transform behind.
        assertNull(PunchyArmRenderer.getBaselineUseTransform());
    }

    @Test
    void creatureBucketDrawsSplitWithItsCreatureAnimated() {
        run("hold main minecraft:cod_bucket", "tick 1");
        // The newest recorded line is taken as the bucket's draw.
        String first = drawn().get(drawn().size() - 1);
        assertTrue(first.contains("12 vertices"), first);
        // Two ticks either side of a swing's turning point look alike; a third one moves on.
        run("tick 1");
        String second = drawn().get(drawn().size() - 1);
        run("tick 1");
        // This fails only when all three frames are the same, so two matching frames around the
        // turning point still pass.
        assertFalse(first.equals(second) && first.equals(drawn().get(drawn().size() - 1)));
    }

    @Test
    void worldShakesWhileTheClipAsksAndReleasedParticlesLiveInIt() {
        run("spawn minecraft:pig", "tick 1");
        // Spawning makes the mod print an entity render line for the pig's Mob class.
        assertTrue(output().contains("entity render net.minecraft.world.entity.Mob / "));
        String still = line("entity minecraft:textures/entity/pig.png");
        run("attack press", "tick 2", "attack release");
        // After two ticks of the attack, the clip's shake moves the pig's drawn line away from the
        // still frame.
        assertNotEquals(still, line("entity minecraft:textures/entity/pig.png"));

        ModelPartsParticleSystem.release(new Vector3f(0, 0, -1), new Vector3f(), 3);
        run("tick 1");
        // After one tick the released particles are drawn as a single quad of 4 vertices; after
        // three more ticks none are drawn.
        assertTrue(line("entity_cutout_no_cull minecraft:textures/atlas/particles.png").contains("4 vertices"));
        run("tick 3");
        assertNull(line("entity_cutout_no_cull minecraft:textures/atlas/particles.png"));
    }
}
