// Stand-in: the blocks minecarts carry.
package net.minecraft.world.level.block;

public final class Blocks {
    /** AIR */
    public static final Block f_50016_ = new Block("minecraft:air");
    /** TNT */
    public static final Block f_50077_ = new Block("minecraft:tnt");
    /** CHEST */
    public static final Block f_50087_ = new Block("minecraft:chest");

    private Blocks() {
    }
}
