// Stand-in.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    /**
     * A plain field here; the game reads it from synced entity data.
     */
    public HumanoidArm mainArm = HumanoidArm.RIGHT;
    private final FoodData food = new FoodData();
    private final Inventory inventory = new Inventory();
    /** experienceLevel */
    public int f_36078_;

    protected Player(Level level) {
        super(level);
    }

    /** getAbilities */
    public Abilities m_150110_() { return abilities; }
    /** getFoodData */
    public FoodData m_36324_() { return food; }
    /** getInventory */
    public Inventory m_150109_() { return inventory; }

    @Override
    public HumanoidArm m_5737_() { return mainArm; }
}
