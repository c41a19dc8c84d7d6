package punchy.client.render;

/** The packs' tuning as the held tools see it. */
public final class ToolTuning {
    /** Whether a tuning entry names this very item. */
    public static boolean hasSpecificProfile(net.minecraft.world.item.ItemStack stack) {
        return punchy.config.PunchyTuningConfig.names(stack);
    }
}
