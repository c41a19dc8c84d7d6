// Stand-in: the client's state, its tick with Forge's tick events and the open screen's, and its
// frame with the open screen drawn last.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import org.lwjgl.opengl.GL11;

public class Minecraft {
    private static Minecraft instance;

    /** options */
    public final Options f_91066_ = new Options();
    /** player */
    public LocalPlayer f_91074_;
    /** level */
    public ClientLevel f_91073_;
    /** hitResult: what the crosshair is on. */
    public HitResult f_91077_ = new HitResult(HitResult.Type.MISS);
    /** font, screen (the open one or null) */
    public final Font f_91062_ = new Font();
    public Screen f_91080_;
    /** mouseHandler, keyboardHandler */
    public final MouseHandler f_91067_ = new MouseHandler(this);
    public final KeyboardHandler f_91068_ = new KeyboardHandler();
    private final GameNarrator narrator = new GameNarrator();
    /** The mouse on the GUI, and what the open screen drew in the last frame. */
    public double mouseX, mouseY;
    public GuiGraphics gui = new GuiGraphics();
    /** ON_OSX */
    public static final boolean f_91002_ = false;
    private final Window window;
    private final RenderTarget mainRenderTarget;
    private final ReloadableResourceManager resourceManager = new ReloadableResourceManager();
    private final SoundManager soundManager = new SoundManager();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final GameRenderer gameRenderer = new GameRenderer();

    public Minecraft(Window window) {
        instance = this;
        this.window = window;
        mainRenderTarget = new RenderTarget(window.m_85443_(), window.m_85444_());
        resourceManager.registerReloadListener((ResourceManagerReloadListener) Component::loadLanguage);
        resourceManager.registerReloadListener(soundManager);
        resourceManager.registerReloadListener(
                (ResourceManagerReloadListener) m -> BuiltInRegistries.f_257033_.bindTags(m, "tags/items"));
    }

    /** getInstance */
    public static Minecraft m_91087_() { return instance; }
    /** getResourceManager */
    public ReloadableResourceManager m_91098_() { return resourceManager; }
    /** getSoundManager */
    public SoundManager m_91106_() { return soundManager; }
    /** renderBuffers */
    public RenderBuffers m_91269_() { return renderBuffers; }
    /** getEntityRenderDispatcher */
    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }
    /** getItemRenderer */
    public ItemRenderer m_91291_() { return itemRenderer; }
    /** getCameraEntity: the player, in first person */
    public LocalPlayer m_91288_() { return f_91074_; }
    /** getNarrator */
    public GameNarrator m_240477_() { return narrator; }
    /** getMainRenderTarget */
    public RenderTarget m_91385_() { return mainRenderTarget; }
    /** isPaused: a pause screen is open. */
    public boolean m_91104_() { return f_91080_ != null && f_91080_.m_7043_(); }
    /** getWindow */
    public Window m_91268_() { return window; }

    /** getOverlay: none, as reloads here end before their call returns. */
    public Object m_91265_() { return null; }

    /** setScreen: closes the open screen and opens the new one at the GUI's size. */
    public void m_91152_(Screen screen) {
        if (f_91080_ != null) {
            f_91080_.m_7861_();
            System.out.println("[screen] closed " + f_91080_.m_96636_().getString());
        }
        f_91080_ = screen;
        if (screen == null) return;
        System.out.println("[screen] opened " + screen.m_96636_().getString());
        screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    /** Enters a world, the player standing at its origin in first person. */
    public void enterWorld() {
        f_91073_ = new ClientLevel();
        f_91074_ = new LocalPlayer(f_91073_);
        f_91073_.m_104627_(f_91074_);
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) f_91080_.m_86600_();
        if (f_91074_ != null) {
            // The player's keys act with no screen open; a pause screen stops the level.
            if (f_91080_ == null) handleKeybinds();
            if (!m_91104_()) f_91073_.tick();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public void render() {
        GL11.glClearColor(0.5F, 0.7F, 1.0F, 1.0F);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        gameRenderer.m_109093_(1.0F, System.nanoTime());
        renderGui();
        window.swap();
    }

    private void renderGui() {
        gui = new GuiGraphics();
        if (f_91080_ != null) f_91080_.m_88315_(gui, (int) mouseX, (int) mouseY, 0.0F);
    }

    private void handleKeybinds() {
        KeyMapping use = f_91066_.f_92095_, attack = f_91066_.f_92096_;
        if (f_91074_.m_6117_()) {
            if (!use.m_90857_()) f_91074_.releaseUsingItem();
            while (attack.m_90859_()) { }
            while (use.m_90859_()) { }
        } else {
            while (attack.m_90859_()) f_91074_.swing(InteractionHand.MAIN_HAND);
            while (use.m_90859_()) startUseItem();
        }
    }

    private void startUseItem() {
        for (InteractionHand hand : InteractionHand.values()) {
            var stack = f_91074_.m_21120_(hand);
            if (!stack.m_41619_() && stack.m_41720_().use(f_91073_, f_91074_, hand)) return;
        }
    }
}
