// Stand-in for Minecraft 1.20.1's Entity (host code, not part of the mod).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Entity {
    private final Level level;
    protected double x, y, z;
    public boolean inWater;
    public boolean onFire;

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
