/*
 * Picks the clip a hand plays for an animation type. findEntry gives the item's tuning entry.
 * resolveNamedOrTypeFallback tries that entry's named clip, else the type's handed clip, so
 * callers always get a resolution, though its clip may be null.
 */
package punchy.client.state;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import punchy.client.animation.PunchyAnimationManager;
import punchy.compat.PunchyPuppiesCompat;
import punchy.config.PunchyTuningConfig;
import punchy.platform.Services;

/** The clip an item plays for an animation type: its tuning entry's clip, else the type's own. */
public final class CustomAnimationResolver {
    private CustomAnimationResolver() {
    }

    public static PunchyTuningConfig.CustomAnimationEntry findEntry(ItemStack stack, String type) {
        return PunchyTuningConfig.find(stack, type);
    }

    public static PunchyAnimationManager.ClipResolution resolveNamedOrTypeFallback(ItemStack stack, String type,
            PunchyTuningConfig.CustomAnimationEntry entry, Minecraft mc, InteractionHand hand) {
        // A hand carrying a baby animal (Punchy Puppies) takes its carry tuning.
        var carry = Services.PLATFORM.isModLoaded("punchypuppies") ? PunchyPuppiesCompat.getCarryTuningId(hand) : null;
        // A carry id replaces the given entry even when it has no entry for this type, which
        // leaves only the type's clip.
        if (PunchyPuppiesCompat.isCarryTuningId(carry)) entry = PunchyTuningConfig.find(carry.toString(), type);
        if (entry != null && entry.clip != null) {
            PunchyAnimationManager.ClipResolution named =
                    PunchyAnimationManager.resolveNamedClipWithSource(entry.clip, mc, hand, null);
            // A clip name that resolves to nothing falls through to the type's clip rather than
            // playing nothing.
            if (named.clip() != null) return named;
        }
        return new PunchyAnimationManager.ClipResolution(
                PunchyAnimationManager.resolveHandedClip(type, mc, hand), null, null);
    }
}
