// Stand-in.
package net.minecraft.world.item;

import net.minecraft.world.entity.vehicle.AbstractMinecart;

public class MinecartItem extends Item {
    /** type: public through the mod's access transformer, as Forge applies it. */
    public final AbstractMinecart.Type f_42936_;

    public MinecartItem(AbstractMinecart.Type type) {
        this.f_42936_ = type;
    }
}
