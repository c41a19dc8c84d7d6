package punchy.client.render;

import net.minecraft.world.entity.vehicle.AbstractMinecart;

/** Set while the arm renderer draws a minecart held in hand, for the minecart renderer's mixin. */
public final class MinecartInHandContext {
    private static AbstractMinecart.Type type;
    private static float tntOffset;

    private MinecartInHandContext() {
    }

    static void begin(AbstractMinecart.Type cartType, float offset) {
        type = cartType;
        tntOffset = offset;
    }

    static void end() {
        type = null;
        tntOffset = 0.0F;
    }

    public static boolean isActive() { return type != null; }
    public static AbstractMinecart.Type getType() { return type; }
    /** How far the carried TNT is raised, in blocks. */
    public static float getTntOffset() { return tntOffset; }
}
