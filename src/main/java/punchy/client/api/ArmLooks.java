package punchy.client.api;

import net.minecraft.client.player.AbstractClientPlayer;

public final class ArmLooks {
    /** The arm shows the skin, but not while the player is invisible (no arm then). */
    public static boolean keepsSkin(AbstractClientPlayer player, boolean left) {
        return !player.m_20145_();
    }
}
