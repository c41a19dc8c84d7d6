// Stand-in.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class AbstractMinecart extends Entity {
    public enum Type { RIDEABLE, CHEST, TNT }

    private final Type type;

    private AbstractMinecart(Level level, Type type) {
        super(level);
        this.type = type;
    }

    /** createMinecart */
    public static AbstractMinecart m_38119_(Level level, double x, double y, double z, Type type) {
        // Always this base class; the game builds a subclass for each type.
        AbstractMinecart cart = new AbstractMinecart(level, type);
        cart.setPos(x, y, z);
        return cart;
    }

    /** getMinecartType */
    public Type m_6064_() { return type; }

    /** getDisplayBlockState */
    public BlockState m_38178_() {
        return (type == Type.TNT ? Blocks.f_50077_ : type == Type.CHEST ? Blocks.f_50087_ : Blocks.f_50016_).m_49966_();
    }
}
