// Stand-in.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String id;
    /**
     * One state only; no block properties.
     */
    private final BlockState state = new BlockState(this);

    public Block(String id) {
        this.id = id;
    }

    /** defaultBlockState */
    public BlockState m_49966_() { return state; }

    @Override
    public String toString() { return id; }
}
