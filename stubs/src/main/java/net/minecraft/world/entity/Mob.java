// Stand-in: any creature of a type.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    private final EntityType<?> type;

    public Mob(EntityType<?> type, Level level) {
        super(level);
        this.type = type;
    }

    /** getType */
    public EntityType<?> m_6095_() { return type; }

    @Override
    public String toString() { return type.toString(); }

    /**
     * Always right here; game mobs can be left-handed.
     */
    @Override
    public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }
}
