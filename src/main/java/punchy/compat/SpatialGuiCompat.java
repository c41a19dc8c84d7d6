package punchy.compat;

import net.minecraft.client.Minecraft;

import punchy.platform.Services;

/** Spatial GUI draws screens in the world, and takes the clicks a swing would otherwise be. */
public final class SpatialGuiCompat {
    private static final String MOD_ID = "spatialgui";

    private SpatialGuiCompat() {
    }

    /** HandFrame looks for this: the menu's live hand is joined to the arm renderer (HeldPreview). */
    public static void menuLiveHand() {
    }

    public static boolean isHandlingScreen(Minecraft mc) {
        return mc.f_91080_ != null && Services.PLATFORM.isModLoaded(MOD_ID);
    }
}
