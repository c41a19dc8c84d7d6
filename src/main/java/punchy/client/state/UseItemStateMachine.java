package punchy.client.state;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

import punchy.client.animation.PunchyAnimationManager;
import punchy.config.PunchyConfig;

/** The mod's take on the game's item use poses. */
public final class UseItemStateMachine {
    private static final String GOAT_HORN = "minecraft:goat_horn";

    private UseItemStateMachine() {
    }

    /** A goat horn blown with an animated hand: the game's raised-horn use pose is masked for it. */
    public static boolean shouldMaskVanillaHornUse(Player player, InteractionHand hand) {
        return PunchyConfig.isModEnabled() && player.m_6117_() && player.m_7655_() == hand
                && GOAT_HORN.equals(String.valueOf(BuiltInRegistries.f_257033_.m_7981_(player.m_21211_().m_41720_())))
                && !PunchyAnimationManager.isHandBlacklisted(Minecraft.m_91087_(), hand);
    }
}
