// Stand-in. The player counts as having arrows.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class CrossbowItem extends Item {
    /** isCharged */
    public static boolean m_40932_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_("Charged");
    }

    /** setCharged */
    public static void m_40884_(ItemStack stack, boolean charged) {
        stack.m_41784_().m_128379_("Charged", charged);
    }

    /** getChargeDuration: 25 ticks, 5 less for each Quick Charge level. */
    public static int m_40939_(ItemStack stack) {
        int level = 0;
        CompoundTag tag = stack.m_41783_();
        if (tag != null) {
            ListTag enchantments = tag.m_128437_("Enchantments", CompoundTag.TAG_COMPOUND);
            for (int i = 0; i < enchantments.size(); i++) {
                CompoundTag e = enchantments.m_128728_(i);
                if (e.m_128461_("id").equals("minecraft:quick_charge")) level = e.m_128451_("lvl");
            }
        }
        return level == 0 ? 25 : 25 - 5 * level;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return m_40939_(stack) + 3;
    }

    @Override
    public boolean use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Spawns no projectile and plays no sound, unlike the game's shot.
        if (m_40932_(stack)) {
            // Shoots: the charge and its projectile are used up.
            m_40884_(stack, false);
            stack.m_41784_().m_128473_("ChargedProjectiles");
        } else {
            player.startUsingItem(hand);
        }
        return true;
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        int used = m_8105_(stack) - timeLeft;
        if (used >= m_40939_(stack) && !m_40932_(stack)) {
            m_40884_(stack, true);
            ListTag projectiles = new ListTag();
            // Stores a plain arrow; the game stores the ammunition it took, which may be a rocket
            // or a tipped arrow.
            projectiles.add(new ItemStack(Items.f_42412_).m_41739_(new CompoundTag()));
            stack.m_41784_().m_128365_("ChargedProjectiles", projectiles);
        }
    }
}
