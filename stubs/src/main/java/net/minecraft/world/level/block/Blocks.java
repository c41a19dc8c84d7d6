// Stand-in for Minecraft 1.20.1's Blocks (host code, not part of the mod): the blocks minecarts carry.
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
