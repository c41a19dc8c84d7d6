package punchy.client.menu.mc;

import net.minecraft.world.item.ItemStack;

/** The main-hand stack the showcase's live hand shows, and when the arm renderer last asked. */
public final class HeldPreview {
    private static ItemStack stack;
    private static long askedAt;

    private HeldPreview() {
    }

    static void set(ItemStack shown) { stack = shown; }
    static void clear() { stack = null; }
    static long askedAt() { return askedAt; }

    public static ItemStack mainHand(ItemStack held) {
        askedAt = System.nanoTime();
        return stack != null ? stack : held;
    }
}
