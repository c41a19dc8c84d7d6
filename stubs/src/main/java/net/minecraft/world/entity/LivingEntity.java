// Stand-in: hands and the item in use.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The game completes a use such as eating when this count reaches zero; here no use completes, and
 * a use ends only on release, on stop or when the stack changes.
 */
public abstract class LivingEntity extends Entity {
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private ItemStack useItem = ItemStack.f_41583_;
    private boolean using;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    public float health = 20.0F;
    public boolean sleeping;

    protected LivingEntity(Level level) {
        super(level);
    }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.f_41583_); }
    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }
    /** getMainHandItem */
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
    /** getOffhandItem */
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }
    /** getItemBySlot: no armour here. */
    public ItemStack m_6844_(EquipmentSlot slot) { return ItemStack.f_41583_; }
    /** isUsingItem */
    public boolean m_6117_() { return using; }
    /** getUseItem */
    public ItemStack m_21211_() { return useItem; }
    /** getUseItemRemainingTicks */
    public int m_21212_() { return useItemRemaining; }
    /** getUsedItemHand */
    public InteractionHand m_7655_() { return usedHand; }
    /** getMainArm */
    public abstract HumanoidArm m_5737_();
    /** isFallFlying */
    public boolean m_21255_() { return false; }
    /** getHealth */
    public float m_21223_() { return health; }
    /** getMaxHealth */
    public float m_21233_() { return 20.0F; }
    /** isDeadOrDying */
    public boolean m_21224_() { return health <= 0; }
    /** isSleeping */
    public boolean m_5803_() { return sleeping; }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        useItem = stack;
        using = true;
        useItemRemaining = stack.m_41779_();
        usedHand = hand;
    }

    /** The use key was let go: the item hears how far the use went. */
    public void releaseUsingItem() {
        if (m_6117_()) useItem.m_41720_().releaseUsing(useItem, m_9236_(), this, useItemRemaining);
        stopUsingItem();
    }

    public void stopUsingItem() {
        useItem = ItemStack.f_41583_;
        using = false;
        useItemRemaining = 0;
    }

    public void swing(InteractionHand hand) {
        swing(hand, false);
    }

    /**
     * Empty here; the game starts the arm swing animation.
     */
    public void swing(InteractionHand hand, boolean fromServer) {
    }

    @Override
    public void tick() {
        // A use the item never ends on its own (a crossbow) keeps counting down past zero.
        if (m_6117_()) {
            if (m_21120_(usedHand) != useItem) stopUsingItem();
            else useItemRemaining--;
        }
    }
}
