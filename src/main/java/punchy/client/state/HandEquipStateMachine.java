package punchy.client.state;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import punchy.client.animation.PoseHandler;
import punchy.client.animation.PunchyAnimationManager;
import punchy.client.animation.data.AnimationClip;
import punchy.client.api.EquipFacts;
import punchy.config.PunchyTuningConfig;

/**
 * Plays the {@code equip} clip when a hand's stack changes: to another item, or, where the item's
 * {@code equip} tuning entry lists NBT keys, when those keys change (or any key but its ignored ones).
 */
public final class HandEquipStateMachine {
    private static final String TYPE = "equip";
    private static final Map<InteractionHand, ItemStack> LAST = new EnumMap<>(InteractionHand.class);
    private static InteractionHand equipHand;
    private static AnimationClip equipClip;
    private static long equipPlaybackId;

    private HandEquipStateMachine() {
    }

    public static void tick(Minecraft mc, EquipFacts facts) {
        if (mc.f_91074_ == null) {
            LAST.clear();
            return;
        }
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack now = mc.f_91074_.m_21120_(hand);
            ItemStack before = LAST.put(hand, now.m_41777_());
            // The first stack seen in a hand was not equipped while looking.
            if (before == null || now.m_41619_() || !counts(before, now, facts)) continue;
            if (PunchyAnimationManager.isHandBlacklisted(mc, hand)) continue;
            play(mc, hand, now);
        }
    }

    private static boolean counts(ItemStack before, ItemStack now, EquipFacts facts) {
        if (before.m_41720_() != now.m_41720_()) return true;
        PunchyTuningConfig.CustomAnimationEntry entry = CustomAnimationResolver.findEntry(now, TYPE);
        if (entry == null) return false;
        if (entry.nbt != null && !entry.nbt.isEmpty()) return facts.differs(before, now, List.of(), entry.nbt);
        return entry.ignoreNbt != null && !facts.sameExcept(before, now, List.of(), entry.ignoreNbt);
    }

    private static void play(Minecraft mc, InteractionHand hand, ItemStack stack) {
        PunchyTuningConfig.CustomAnimationEntry entry = CustomAnimationResolver.findEntry(stack, TYPE);
        AnimationClip clip = CustomAnimationResolver.resolveNamedOrTypeFallback(stack, TYPE, entry, mc, hand).clip();
        if (clip == null) return;
        PoseHandler ph = PunchyAnimationManager.POSE_HANDLER;
        PunchyAnimationManager.playOnHand(mc, hand, clip);
        ph.setLooping(false);
        ph.requestStopAfterCurrent();
        equipHand = hand;
        equipClip = clip;
        equipPlaybackId = ph.getPlaybackId();
    }

    public static boolean isEquipInProgress() {
        PoseHandler ph = PunchyAnimationManager.POSE_HANDLER;
        return equipHand != null && ph.getCurrentClip() == equipClip && ph.getPlaybackId() == equipPlaybackId;
    }

    public static boolean isOffhandEquipTransitionActive() {
        return isEquipInProgress() && equipHand == InteractionHand.OFF_HAND;
    }

    /** An action of a hand cuts the running equip short; true once the hand is free for it. */
    public static boolean abortEquipForAction(Minecraft mc, InteractionHand hand) {
        if (isEquipInProgress()) PunchyAnimationManager.POSE_HANDLER.stopImmediateWithSmoothBlendOut(0.1F);
        equipHand = null;
        equipClip = null;
        return true;
    }
}
