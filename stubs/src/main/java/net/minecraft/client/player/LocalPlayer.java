// Stand-in.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;

public class LocalPlayer extends AbstractClientPlayer {
    /**
     * The game's constructor takes much more than a level.
     */
    public LocalPlayer(ClientLevel level) {
        super(level);
    }
}
