// Stand-in for Minecraft 1.20.1's FoodData (host code, not part of the mod).
package net.minecraft.world.food;

public class FoodData {
    public int foodLevel = 20;

    /** getFoodLevel */
    public int m_38702_() { return foodLevel; }
}
