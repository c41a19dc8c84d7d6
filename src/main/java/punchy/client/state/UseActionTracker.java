package punchy.client.state;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;

/**
 * The player's use presses. The game swings the arm for a use too, and that swing is no attack:
 * a press is pending for the tick it is seen in, and stays recent for a while after.
 */
public final class UseActionTracker {
    private static InteractionHand trigger;
    private static boolean wasDown;
    private static long lastUseNanos;
    private static boolean used;

    private UseActionTracker() {
    }

    /** Called at the start of every client tick, before the game handles the tick's input. */
    public static void tick(Minecraft mc) {
        boolean down = mc.f_91066_.f_92095_.m_90857_();
        trigger = down && !wasDown ? InteractionHand.MAIN_HAND : null;
        if (trigger != null) {
            lastUseNanos = System.nanoTime();
            used = true;
        }
        wasDown = down;
    }

    /** The hand of a use pressed this tick, or null. */
    public static InteractionHand peekTrigger() {
        return trigger;
    }

    public static boolean wasRecentUse(long nanos) {
        return used && System.nanoTime() - lastUseNanos <= nanos;
    }
}
