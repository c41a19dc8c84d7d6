package punchy.client.render;

import static net.minecraft.world.item.ItemDisplayContext.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ItemTransform;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public final class HeldContexts {
    /** The context asked for if the item's model places it there, else the hand's first-person one. */
    public static ItemDisplayContext picked(ItemStack stack, boolean left, ItemDisplayContext context) {
        return Minecraft.m_91087_().m_91291_().m_174264_(stack, null, null, 0).m_7442_().m_269404_(context)
                != ItemTransform.f_111754_ ? context : left ? FIRST_PERSON_LEFT_HAND : FIRST_PERSON_RIGHT_HAND;
    }
}
