// Stand-in: its entities and time.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final List<Entity> entities = new ArrayList<>();

    /** entitiesForRendering */
    public Iterable<Entity> m_104735_() { return entities; }

    /** addEntity */
    public void m_104627_(Entity entity) { entities.add(entity); }

    /**
     * The game's tick takes a BooleanSupplier; this one takes none.
     */
    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) entity.tick();
    }
}
