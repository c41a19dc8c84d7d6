// Stand-in.
package net.minecraft.world.level;

public abstract class Level {
    protected long gameTime;

    /** getGameTime */
    public long m_46467_() { return gameTime; }
}
