package punchy.client.fixes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

import org.slf4j.LoggerFactory;

import punchy.config.PunchyConfig;
import punchy.platform.Services;

public final class CompatWarnings {
    private CompatWarnings() {
    }

    /**
     * 1: neither mod the startup warnings are about is loaded. 0 while the mod is off or the camera is
     * not first person: the warnings are about the animated first-person hands, so they wait. 2: show.
     */
    public static int startup(Minecraft mc) {
        if (!Services.PLATFORM.isModLoaded("holdmyitems") && !Services.PLATFORM.isModLoaded("locomotion")) return 1;
        return PunchyConfig.isModEnabled() && mc.f_91066_.m_92176_().m_90612_() ? 2 : 0;
    }

    /** Another mod may refuse the screen; the warning is spent either way, and the log says which. */
    public static void missingPackShown(Minecraft mc, Screen before) {
        LoggerFactory.getLogger("Punchy").info("Punchy: no first-person animations; the missing pack warning {}",
                mc.f_91080_ == before ? "did not open" : "opened");
    }
}
