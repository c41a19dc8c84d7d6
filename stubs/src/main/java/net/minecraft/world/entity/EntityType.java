// Stand-in: the creatures a run can spawn or carry in a bucket.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    private static final Map<String, EntityType<Mob>> BY_ID = new HashMap<>();

    static {
        for (String id : new String[] {"cod", "pig"}) {
            BY_ID.put("minecraft:" + id, new EntityType<>(new ResourceLocation("minecraft", id)));
        }
    }

    private final ResourceLocation id;

    private EntityType(ResourceLocation id) {
        this.id = id;
    }

    /** byString */
    public static Optional<EntityType<?>> m_20632_(String id) {
        return Optional.ofNullable(BY_ID.get(id.contains(":") ? id : "minecraft:" + id));
    }

    /** create */
    @SuppressWarnings("unchecked")
    public T m_20615_(Level level) {
        // Always builds a Mob, where the game builds the entity class the type was registered
        // with.
        return (T) new Mob(this, level);
    }

    public ResourceLocation id() { return id; }

    @Override
    public String toString() { return id.toString(); }
}
