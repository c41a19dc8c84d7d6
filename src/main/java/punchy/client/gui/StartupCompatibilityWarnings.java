/*
 * Runs the startup compatibility check in-world while no screen is open, until CompatWarnings
 * gives a decision, then opens one screen listing whichever conflicting mods are loaded.
 */
package punchy.client.gui;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;

import punchy.client.fixes.CompatWarnings;
import punchy.platform.Services;

public final class StartupCompatibilityWarnings {
    private static boolean checked;

    private StartupCompatibilityWarnings() {
    }

    public static void tick(Minecraft client) {
        if (checked || client.f_91074_ == null || client.f_91073_ == null || client.m_91265_() != null || client.f_91080_ != null)
            return;
        // 0 leaves it unchecked so it retries next tick; any other value ends checking, and 1 ends
        // without a screen.
        int result = CompatWarnings.startup(client);
        if (result == 0)
            return;
        checked = true;
        if (result == 1)
            return;

        var warnings = new ArrayList<CompatibilityWarningScreen.Warning>();
        if (Services.PLATFORM.isModLoaded("holdmyitems"))
            warnings.add(CompatibilityWarningScreen.Warning.HOLD_MY_ITEMS);
        if (Services.PLATFORM.isModLoaded("locomotion"))
            warnings.add(CompatibilityWarningScreen.Warning.LOCOMOTION);
        // Nothing opens when neither mod is loaded.
        if (!warnings.isEmpty())
            client.m_91152_(new CompatibilityWarningScreen(warnings));
    }
}
