package punchy.client.state;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import punchy.client.animation.PunchyAnimationManager;
import punchy.client.animation.data.AnimationClip;
import punchy.client.api.Hooks;
import punchy.client.gui.MissingAnimationPackWarnings;
import punchy.config.PunchyConfig;

/**
 * The local player's attacks: each counts as an action for the missing-pack warning, fires the
 * {@code attack} moment and plays the hand's {@code attack} clip once.
 */
public final class AttackActionTracker {
    private static final String TYPE = "attack";

    private AttackActionTracker() {
    }

    public static void recordAttack(InteractionHand hand) {
        Minecraft mc = Minecraft.m_91087_();
        MissingAnimationPackWarnings.recordAction();
        if (!PunchyConfig.isModEnabled() || PunchyAnimationManager.isHandBlacklisted(mc, hand)) return;
        Hooks.played(TYPE, hand == InteractionHand.OFF_HAND ? 2 : 1, 1.0);
        ItemStack stack = mc.f_91074_.m_21120_(hand);
        AnimationClip clip = CustomAnimationResolver.resolveNamedOrTypeFallback(stack, TYPE,
                CustomAnimationResolver.findEntry(stack, TYPE), mc, hand).clip();
        if (clip == null) return;
        if (HandEquipStateMachine.isEquipInProgress() && !HandEquipStateMachine.abortEquipForAction(mc, hand)) return;
        PunchyAnimationManager.playOnHand(mc, hand, clip);
        // A swing plays once, even from a looping clip.
        PunchyAnimationManager.POSE_HANDLER.requestStopAfterCurrent();
    }
}
