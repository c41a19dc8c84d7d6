/*
 * Checks, against the test pack, how the animation loader merges clips from more than one
 * namespace and how a clip's sound track plays. Each test starts from Game.reset, so hands are
 * empty and any earlier playback has ended.
 */
package punchy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.resources.sounds.SoundInstance;

import punchy.client.animation.PunchyAnimationManager;
import punchy.client.animation.io.PunchyAnimationLoader;

class ClipTableTest {
    @BeforeEach
    void reset() throws Exception {
        Game.reset();
    }

    @Test
    void clipsOfOtherNamespacesJoinTheTableAfterPunchysOwn() {
        assertEquals(2.0F, PunchyAnimationLoader.get("other_clip").getLength());
        // A name both namespaces define keeps the punchy namespace's clip.
        assertEquals(0.5F, PunchyAnimationLoader.get("equip_right").getLength());
    }

    @Test
    void fileSoundPlaysAtAQuarterAndAnUndefinedEventIsWarnedOnce() {
        // The list of played sounds is not cleared by Game.reset, so only entries added after this
        // count are this test's.
        List<SoundInstance> played = Game.MC.m_91106_().played();
        int before = played.size();
        PunchyAnimationManager.POSE_HANDLER.playAtTime(PunchyAnimationLoader.get("sounds"), 1.0F, false, true, 0.0F);
        Game.run("tick 4");

        // Four ticks take the clip past its sound, and exactly one sound is added to the list.
        assertEquals(before + 1, played.size());
        SoundInstance click = played.get(before);
        assertEquals("punchy:animationssounds/click", click.m_7904_().toString());
        assertEquals(0.2F, click.m_7769_(), 1e-6F);
        // The undefined event appears in exactly one printed line, not once per tick.
        assertEquals(1, Game.output().lines().filter(l -> l.contains("minecraft:no.such.event")).count());
    }
}
