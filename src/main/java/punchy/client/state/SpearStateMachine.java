package punchy.client.state;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

/** Spears: items whose id names them so, such as {@code mymod:iron_spear}. */
public final class SpearStateMachine {
    private SpearStateMachine() {
    }

    public static boolean isSpearStack(ItemStack stack) {
        return !stack.m_41619_() && BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).m_135815_().endsWith("spear");
    }
}
