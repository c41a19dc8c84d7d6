// Stand-in.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
    private final int useDuration;
    /** Uses before it breaks; 0: it does not wear out. */
    int maxDamage;

    public Item() {
        this(0);
    }

    /** An item used for a number of ticks (food, bows); 0 is not used at all. */
    public Item(int useDuration) {
        this.useDuration = useDuration;
    }

    /** getUseDuration */
    public int m_8105_(ItemStack stack) {
        return useDuration;
    }

    /** Right click with the item: true when the click was taken (starting a use or not). */
    public boolean use(Level level, Player player, InteractionHand hand) {
        if (m_8105_(player.m_21120_(hand)) <= 0) return false;
        player.startUsingItem(hand);
        return true;
    }

    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
    }

    @Override
    public String toString() {
        return String.valueOf(net.minecraft.core.registries.BuiltInRegistries.f_257033_.m_7981_(this));
    }
}
