/*
 * Decides when to show the missing animation pack warning by feeding a shared
 * MissingAnimationPackState from reloads, player actions and ticks. resourcesLoaded reports
 * whether any compat JSON exists and whether first-person animations loaded. Actions count only
 * with a player and level present, the mod enabled, the options check passing and no screen open;
 * tick discards pending actions when those fail and opens the MISSING_PACK screen once the state
 * yields a warning.
 */
package punchy.client.gui;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.packs.resources.ResourceManager;

import punchy.client.animation.io.PunchyAnimationLoader;
import punchy.client.fixes.CompatWarnings;
import punchy.config.PunchyConfig;

public final class MissingAnimationPackWarnings {
    private static final MissingAnimationPackState STATE = new MissingAnimationPackState();

    private MissingAnimationPackWarnings() {
    }

    public static void beginReload() {
        STATE.beginReload();
    }

    public static void resourcesLoaded(ResourceManager manager) {
        // Either location counts: minecraft-namespace JSON under punchy/compat, or
        // punchy-namespace JSON under compat.
        boolean hasCompat = !manager.m_214159_("punchy/compat",
                        id -> id.m_135827_().equals("minecraft") && id.m_135815_().endsWith(".json"))
                .isEmpty()
                || !manager.m_214159_("compat",
                        id -> id.m_135827_().equals("punchy") && id.m_135815_().endsWith(".json"))
                .isEmpty();
        STATE.resourcesLoaded(hasCompat, PunchyAnimationLoader.hasFirstPersonAnimations());
    }

    public static void recordAction() {
        if (!STATE.needsAction())
            return;
        Minecraft client = Minecraft.m_91087_();
        if (client != null && client.f_91074_ != null && client.f_91073_ != null
                && PunchyConfig.isModEnabled() && client.f_91066_.m_92176_().m_90612_()
                && client.m_91265_() == null && client.f_91080_ == null)
            STATE.recordAction();
    }

    public static void tick(Minecraft client) {
        if (client.f_91074_ == null || client.f_91073_ == null || !PunchyConfig.isModEnabled()
                || !client.f_91066_.m_92176_().m_90612_()) {
            STATE.discardAction();
            return;
        }
        // While a screen or m_91265_ is present the pending action is kept, so the warning can
        // appear after it closes.
        if (client.m_91265_() != null || client.f_91080_ != null)
            return;
        if (STATE.consumeWarning()) {
            // Always null here, given the check above.
            Screen before = client.f_91080_;
            client.m_91152_(new CompatibilityWarningScreen(List.of(CompatibilityWarningScreen.Warning.MISSING_PACK)));
            CompatWarnings.missingPackShown(client, before);
        }
    }
}
