// Stand-in.
package net.minecraft.world.entity.player;

public class Inventory {
    /** selected: the hotbar slot of the main hand. */
    public int f_35977_;
}
