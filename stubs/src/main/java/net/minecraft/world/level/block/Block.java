// Stand-in for Minecraft 1.20.1's Block (host code, not part of the mod).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String id;
    private final BlockState state = new BlockState(this);

    public Block(String id) {
        this.id = id;
    }

    /** defaultBlockState */
    public BlockState m_49966_() { return state; }

    @Override
    public String toString() { return id; }
}
