/*
 * Holds at most one animation type per hand and, on each tick, starts the clip of the first ready
 * hand while the shared pose handler is idle. A type is replaced only by a different type, and
 * cleared only when the same name is given. Each change stops the playback this manager started
 * for that hand, matched by the handler's playback id so that a clip another owner started is left
 * alone. A looping type starts again whenever the handler falls idle; a non-looping one plays once
 * per set.
 */
package punchy.client.animation;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import punchy.client.animation.data.AnimationClip;
import punchy.client.bedrockitems.BedrockItemSystem;
import punchy.client.state.CustomAnimationResolver;
import punchy.config.PunchyTuningConfig;

/** Each hand's held animation type, played while it is set and nothing else plays. */
public final class ItemAnimationManager {
    /**
     * A null entry makes tick look the entry up from the item's definition each time the clip
     * starts.
     */
    private record Held(String type, PunchyTuningConfig.CustomAnimationEntry entry, boolean loop) {
    }

    /**
     * EnumMap iterates in the enum's declared order, which fixes the hand that tick tries first.
     */
    private static final Map<InteractionHand, Held> HELD = new EnumMap<>(InteractionHand.class);
    /**
     * The pose handler's playback id of the clip last started for each hand; while it is present,
     * a non-looping type counts as played.
     */
    private static final Map<InteractionHand, Long> PLAYBACKS = new EnumMap<>(InteractionHand.class);

    private ItemAnimationManager() {
    }

    /**
     * Types set with an entry always loop.
     */
    public static void setPersistentType(InteractionHand hand, String type, PunchyTuningConfig.CustomAnimationEntry entry) {
        set(hand, new Held(type, entry, true));
    }

    public static void setPersistentType(InteractionHand hand, String type, boolean loop, boolean keep) {
        // keep: an existing type of the hand stays rather than being replaced.
        if (keep && HELD.containsKey(hand)) return;
        set(hand, new Held(type, null, loop));
    }

    /**
     * Setting the type a hand already holds changes nothing, so a call repeated every tick neither
     * restarts the clip nor swaps in the new entry or loop flag.
     */
    private static void set(InteractionHand hand, Held held) {
        Held old = HELD.get(hand);
        if (old != null && old.type().equals(held.type())) return;
        stop(hand);
        HELD.put(hand, held);
    }

    /**
     * A different name leaves the hand as it is, so one caller cannot clear another caller's type.
     */
    public static void clearPersistentType(InteractionHand hand, String type) {
        Held held = HELD.get(hand);
        if (held == null || !held.type().equals(type)) return;
        HELD.remove(hand);
        stop(hand);
    }

    public static String persistentTypeOf(InteractionHand hand) {
        Held held = HELD.get(hand);
        return held == null ? null : held.type();
    }

    /**
     * The id is dropped in every case; the handler is stopped, with a 0.25 s blend out, only if
     * its current playback is still this hand's.
     */
    private static void stop(InteractionHand hand) {
        Long id = PLAYBACKS.remove(hand);
        PoseHandler ph = PunchyAnimationManager.POSE_HANDLER;
        if (id != null && ph.isPlaying() && ph.getPlaybackId() == id) ph.stopImmediateWithSmoothBlendOut(0.25F);
    }

    static void tick(Minecraft mc) {
        if (mc.f_91074_ == null) return;
        PoseHandler ph = PunchyAnimationManager.POSE_HANDLER;
        for (Map.Entry<InteractionHand, Held> e : HELD.entrySet()) {
            InteractionHand hand = e.getKey();
            Long id = PLAYBACKS.get(hand);
            // Waits while the handler plays anything, its own clip included.
            if (ph.isPlaying() || PunchyAnimationManager.isHandBlacklisted(mc, hand)) continue;
            // A non-looping type whose clip has already started once is skipped until it is set
            // again.
            if (id != null && !e.getValue().loop()) continue;
            ItemStack stack = mc.f_91074_.m_21120_(hand);
            // A type without an entry plays the clip the item's definition gives it.
            PunchyTuningConfig.CustomAnimationEntry entry = e.getValue().entry() != null ? e.getValue().entry()
                    : BedrockItemSystem.get().entryOf(stack, e.getValue().type());
            AnimationClip clip = CustomAnimationResolver.resolveNamedOrTypeFallback(stack,
                    e.getValue().type(), entry, mc, hand).clip();
            // With no clip for this hand, the loop goes on to the other hand.
            if (clip == null) continue;
            PunchyAnimationManager.playOnHand(mc, hand, clip);
            ph.setLooping(e.getValue().loop());
            // Read after playOnHand, so this is the id of the playback just started.
            PLAYBACKS.put(hand, ph.getPlaybackId());
            // At most one clip starts per tick, even when both hands are ready.
            return;
        }
    }
}
