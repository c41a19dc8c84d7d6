package punchy.platform;

import net.minecraftforge.fml.ModList;

/** What the mod asks of the loader it runs on. */
public final class Services {
    public static final Platform PLATFORM = new Platform();

    private Services() {
    }

    public static final class Platform {
        public boolean isModLoaded(String modId) {
            return ModList.get().isLoaded(modId);
        }
    }
}
