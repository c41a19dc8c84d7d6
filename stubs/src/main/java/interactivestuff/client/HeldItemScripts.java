// Stand-in for Interactive Stuff's held-item hook: it draws items tagged "Script"; its rule asks
// vanilla display for others.
package interactivestuff.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public final class HeldItemScripts {
    public static boolean shouldForceVanillaDisplay(Object context, Object holder, ItemStack stack) {
        return stack.m_41783_() == null || !stack.m_41783_().m_128441_("Script");
    }

    public static boolean render(ItemStack stack, String itemId, ItemDisplayContext script, boolean mainHand,
            ItemRenderer items, Object holder, ItemDisplayContext drawn, PoseStack pose, MultiBufferSource buffer,
            int light) {
        if (shouldForceVanillaDisplay(script, holder, stack)) return false;
        MultiBufferSource.BufferSource.note(buffer, "interactive stuff: " + itemId + " as " + script.m_7912_(), pose);
        items.render(stack, drawn, script == ItemDisplayContext.FIRST_PERSON_LEFT_HAND, pose, buffer, light, 0,
                items.m_174264_(stack, null, null, 0));
        return true;
    }
}
