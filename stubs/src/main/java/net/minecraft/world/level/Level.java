// Stand-in for Minecraft 1.20.1's Level (host code, not part of the mod).
package net.minecraft.world.level;

public abstract class Level {
    protected long gameTime;

    /** getGameTime */
    public long m_46467_() { return gameTime; }
}
