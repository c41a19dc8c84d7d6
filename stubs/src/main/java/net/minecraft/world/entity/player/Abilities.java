// Stand-in for Minecraft 1.20.1's Abilities (host code, not part of the mod).
package net.minecraft.world.entity.player;

public class Abilities {
    /** flying */
    public boolean f_35935_;
}
