// Stand-in: the y the mod reads.
package net.minecraft.world.phys;

public class Vec3 {
    /** ZERO */
    public static final Vec3 f_82478_ = new Vec3(0);
    /** y */
    public final double f_82480_;

    public Vec3(double y) {
        f_82480_ = y;
    }
}
