// Stand-in for Minecraft 1.20.1's Inventory (host code, not part of the mod).
package net.minecraft.world.entity.player;

public class Inventory {
    /** selected: the hotbar slot of the main hand. */
    public int f_35977_;
}
