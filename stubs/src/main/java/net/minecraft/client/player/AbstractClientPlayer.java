// Stand-in.
package net.minecraft.client.player;

import dev.tr7zw.skinlayers.accessor.PlayerSettings;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

/**
 * getModelName here never gives slim, unlike the game's.
 */
public abstract class AbstractClientPlayer extends Player implements PlayerSettings {
    protected AbstractClientPlayer(ClientLevel level) {
        super(level);
    }

    /** getModelName */
    public String m_108564_() { return "default"; }
}
