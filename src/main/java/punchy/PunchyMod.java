/*
 * Registers the mod's client hooks with Forge when it is constructed. The game facts go to
 * PunchyApi first; then a resource reload listener and the menu key go on the mod event bus, and a
 * client tick handler and the hand render handler go on the game bus. Each resource reload reloads
 * the settings, clips, tuning, item definitions and engine in a fixed order. Each client tick
 * advances the engine and the animations at its start, and runs the warnings and the menu key at
 * its end. The static ENGINE is shared by reload and clientTick.
 */
package punchy;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import punchy.api.PunchyApi;
import punchy.client.animation.PunchyAnimationManager;
import punchy.client.animation.io.PunchyAnimationLoader;
import punchy.client.render.PunchyArmRenderer;
import punchy.client.api.McEngineBridge;
import punchy.client.api.McGameFacts;
import punchy.client.bedrockitems.BedrockItemSystem;
import punchy.client.gui.MissingAnimationPackWarnings;
import punchy.client.gui.StartupCompatibilityWarnings;
import punchy.client.menu.mc.MenuScreen;
import punchy.config.PunchyConfig;
import punchy.config.PunchyTuningConfig;

/** The mod as Forge constructs it: joins the mod's parts to the game's reload, tick and hand render. */
@Mod("punchy")
public final class PunchyMod {
    /**
     * A single bridge shared by reload and clientTick, so the state a reload builds is the state
     * later ticks advance.
     */
    private static final McEngineBridge ENGINE = new McEngineBridge();
    /**
     * Bound to P by default under the mod's own key category, and registered through
     * RegisterKeyMappingsEvent below.
     */
    private static final KeyMapping MENU_KEY = new KeyMapping("key.punchy.menu", InputConstants.KEY_P, "key.categories.punchy");

    /**
     * Facts are handed over before any listener is added; while PunchyApi has no facts, every
     * condition it checks reads false.
     */
    public PunchyMod() {
        PunchyApi.facts(new McGameFacts());
        // The cast turns the method reference into a ResourceManagerReloadListener, so reload runs
        // with the manager on every resource reload.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(EventPriority.NORMAL, false,
                RegisterClientReloadListenersEvent.class,
                event -> event.registerReloadListener((ResourceManagerReloadListener) PunchyMod::reload));
        FMLJavaModLoadingContext.get().getModEventBus().addListener(EventPriority.NORMAL, false,
                RegisterKeyMappingsEvent.class, event -> event.register(MENU_KEY));
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, TickEvent.ClientTickEvent.class,
                PunchyMod::clientTick);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, RenderHandEvent.class,
                PunchyArmRenderer::onRenderHand);
    }

    /**
     * Order matters: the config is read before its speed is copied, and the missing-pack warnings
     * open their reload before anything loads and check the manager only after the engine has
     * reloaded.
     */
    private static void reload(ResourceManager manager) {
        PunchyConfig.load();
        // The settings' speed reaches every clip's playback through this copy, which happens on
        // each reload.
        PunchyAnimationManager.ANIMATION_SPEED = PunchyConfig.animationSpeed();
        MissingAnimationPackWarnings.beginReload();
        PunchyAnimationLoader.load(manager);
        PunchyTuningConfig.load(manager);
        BedrockItemSystem.get().load(manager);
        ENGINE.reload();
        MissingAnimationPackWarnings.resourcesLoaded(manager);
    }

    private static void clientTick(TickEvent.ClientTickEvent event) {
        // At the start, before the game handles this tick's input, so a click is seen with the state it acts on.
        if (event.phase == TickEvent.Phase.START) {
            ENGINE.tick();
            // Runs after the engine's tick within the same START phase, so the animations see this
            // tick's engine state.
            PunchyAnimationManager.tick(Minecraft.m_91087_());
        }
        // The warnings at the end, after the tick's input, so an action of this tick opens its warning at once.
        if (event.phase == TickEvent.Phase.END) {
            StartupCompatibilityWarnings.tick(Minecraft.m_91087_());
            MissingAnimationPackWarnings.tick(Minecraft.m_91087_());
            while (MENU_KEY.m_90859_()) Minecraft.m_91087_().m_91152_(new MenuScreen());
        }
    }
}
