// Stand-in.
package net.minecraft.world.entity;

import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final Level level;
    protected double x, y, z;
    public boolean inWater;
    public boolean onFire;
    public boolean onGround = true;
    public boolean invisible;
    /** fallDistance */
    public float f_19789_;

    protected Entity(Level level) {
        this.level = level;
    }

    /** level */
    public Level m_9236_() { return level; }
    /** getX */
    public double m_20185_() { return x; }
    /** getY */
    public double m_20186_() { return y; }
    /** getEyeY */
    public double m_20188_() { return y + 1.62; }
    /** getZ */
    public double m_20189_() { return z; }
    /** isInWater */
    public boolean m_20069_() { return inWater; }
    /** isOnFire */
    public boolean m_6060_() { return onFire; }
    /** isEyeInFluid: the water here is deep, the eyes are in it with the body. */
    public boolean m_204029_(TagKey<?> fluid) { return fluid == FluidTags.f_13131_ && inWater; }
    /** onGround */
    public boolean m_20096_() { return onGround; }
    /** isInvisible */
    public boolean m_20145_() { return invisible; }
    /** getDeltaMovement: nothing moves here. */
    public Vec3 m_20184_() { return Vec3.f_82478_; }
    /** isPassenger */
    public boolean m_20159_() { return false; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void tick() {
    }
}
