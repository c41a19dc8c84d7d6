package punchy.client.state;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;

import punchy.client.animation.PoseHandler;
import punchy.client.animation.PunchyAnimationManager;
import punchy.client.animation.data.AnimationClip;

/**
 * Resynchronizes crossbow body animations with vanilla's actual charge time, by
 * speeding the charge up when the item charges faster than the default 25 ticks.
 */
public final class CrossbowTime {

    /** Upper limit for the charge speed-up. */
    private static final float MAX_SPEED_UP = 5.0f;
    /** Vanilla's base crossbow charge time in ticks. */
    static final int VANILLA_TICKS = 25;

    private CrossbowTime() {}

    /** Charge time in ticks of the crossbow the player is using; 0 when not drawing one. */
    public static int chargeTicks(Player player) {
        if (player == null || !player.m_6117_()) return 0;
        ItemStack stack = player.m_21211_();
        if (!(stack.m_41720_() instanceof CrossbowItem)) return 0;
        // Negative charge times are clamped to 0.
        return Math.max(0, CrossbowItem.m_40939_(stack));
    }

    /** Speeds up an active charge when the crossbow charges faster than vanilla's base time. */
    public static void fitCharge(PoseHandler ph, AnimationClip clip, Player player) {
        int target = chargeTicks(player);
        // Only faster-than-vanilla crossbows are sped up. A target of 25 or more, or 0 when not
        // drawing, leaves the speed alone.
        if (ph == null || clip == null || target <= 0 || target >= VANILLA_TICKS) return;

        // For example, 10 ticks gives 25/10 = 2.5, and 4 ticks gives 6.25, capped to 5.
        float fit = Math.min(MAX_SPEED_UP, VANILLA_TICKS / (float) target);
        // Divided by ANIMATION_SPEED with the same 0.01 floor that the charge playback uses.
        ph.setSpeedMultiplier(fit / Math.max(0.01f, PunchyAnimationManager.ANIMATION_SPEED));
    }
}
