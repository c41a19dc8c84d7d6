/*
 * Asks the optional Punchy Puppies mod for the local player's carry tuning id in a given hand,
 * through a static getTuningIdForHand(LocalPlayer, InteractionHand) on its BabyCarryState, found
 * once by reflection. ensureLoaded resolves and caches that method, and getCarryTuningId calls it
 * with the current client player and turns every failure into null. isCarryTuningId then checks
 * whether an id names one of Punchy's baby-carry tunings.
 */
package punchy.compat;

import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;

public final class PunchyPuppiesCompat {
    private static boolean checked;
    private static Method getTuningIdForHandMethod;

    private PunchyPuppiesCompat() {
    }

    public static ResourceLocation getCarryTuningId(InteractionHand hand) {
        // A null result here means "no carry tuning": null hand, mod absent, no client or player,
        // a thrown error, or a result that is not a ResourceLocation.
        if (hand == null || !ensureLoaded()) {
            return null;
        }
        Minecraft client = Minecraft.m_91087_();
        LocalPlayer player = client == null ? null : client.f_91074_;
        if (player == null) {
            return null;
        }
        try {
            Object value = getTuningIdForHandMethod.invoke(null, player, hand);
            return value instanceof ResourceLocation id ? id : null;
        } catch (Throwable ignored) {
            return null;
        }
    }

    public static boolean isCarryTuningId(ResourceLocation id) {
        // For example, punchy:baby_carry_x passes, while punchy:carry or other:baby_carry_x do
        // not; a null id is false.
        return id != null
                && "punchy".equals(id.m_135827_())
                && id.m_135815_().startsWith("baby_carry_");
    }

    private static boolean ensureLoaded() {
        if (checked) {
            return getTuningIdForHandMethod != null;
        }
        // Set before the lookup, so a missing class or method is looked up only once rather than
        // on every call.
        checked = true;
        try {
            // Passing false loads the class without running its static initialisers.
            Class<?> stateClass = Class.forName(
                    "punchypuppies.client.state.BabyCarryState",
                    false,
                    PunchyPuppiesCompat.class.getClassLoader());
            getTuningIdForHandMethod = stateClass.getMethod("getTuningIdForHand", LocalPlayer.class, InteractionHand.class);
            getTuningIdForHandMethod.setAccessible(true);
        } catch (Throwable ignored) {
            getTuningIdForHandMethod = null;
        }
        return getTuningIdForHandMethod != null;
    }
}
