package punchy.client.menu.mc;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.blaze3d.vertex.VertexSorting;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;

import punchy.client.menu.api.MenuLog;
import punchy.client.menu.core.FieldPatch;
import punchy.client.menu.core.GetterFields;
import punchy.client.menu.core.LiveHand;

/**
 * The showcase's live hand: a clip is placed and paused on Punchy's pose handler through
 * reflection, the rendered frame is copied into a texture, and the part of it holding the hand is
 * drawn into the menu's box. Any failure turns it off for the rest of the session.
 */
final class HandFrame {

    private static final String MANAGER = "punchy.client.animation.PunchyAnimationManager";
    private static final String CLIP = "punchy.client.animation.data.AnimationClip";
    /** Has a menuLiveHand method only when the live hand is wired into the menu. */
    private static final String GRAFT = "punchy.compat.SpatialGuiCompat";
    /** Held frames after which a preview stack nobody asked for means the graft is missing. */
    private static final int GRAFT_WAIT_FRAMES = 20;

    private final Minecraft minecraft;
    /**
     * Reused each draw; hand.crop fills it as u0, v0, u1, v1.
     */
    private final float[] crop = new float[4];
    /**
     * Set before the lookup, so a failed lookup is never retried.
     */
    private boolean lookedUp;
    private boolean available;
    /**
     * Once set it stays set; every later show() releases and returns false.
     */
    private boolean broken;
    private Object handler;
    private Method playAtTime;
    private Method setPaused;
    private Method setActiveArm;
    private Method getCurrentClip;
    private Method stop;
    private Method setSourceHand;
    private Method dualHanded;
    private Field soundEnabled;
    private FieldPatch use;
    private boolean useLookedUp;
    /**
     * The charged copy is rebuilt only when a different stack object comes in.
     */
    private ItemStack loadedFrom;
    private ItemStack loaded;
    // heldFrames counts consecutive held frames and resets on every release: if none of them asked
    // for the preview stack, the renderStack graft is absent and the live hand goes inert.
    private boolean requested;
    private int heldFrames;
    private long heldSince;
    // The clip placed on the shared handler; release stops it only if it is still the current one.
    private Object clip;
    // The time last written to the pose handler.
    private float placedTime = Float.NaN;
    private boolean soundsMuted;
    /**
     * The sound flag as it was before muting; release puts it back once.
     */
    private boolean savedSounds;
    private TextureTarget target;
    private int width;
    private int height;
    // Set by capture(); show() only draws what capture copied.
    private boolean copied;

    HandFrame(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** Copies the main frame buffer into the hand's texture while a hand is held. */
    void capture() {
        // Cleared first, so a skipped or failed capture leaves show() drawing nothing.
        copied = false;
        if (heldFrames == 0 || broken) {
            return;
        }
        try {
            RenderTarget main = minecraft.m_91385_();
            int w = main.f_83915_;
            int h = main.f_83916_;
            if (w <= 0 || h <= 0) {
                return;
            }
            // The texture follows the main buffer's size; a resize frees the old one.
            if (target == null || w != width || h != height) {
                dropTarget();
                target = new TextureTarget(w, h, false, Minecraft.f_91002_);
                target.m_83936_(GL11.GL_LINEAR);
                width = w;
                height = h;
            }
            // Switching targets changes GL state; the projection and the enabled flags are restored
            // after the copy.
            boolean depth = GL11.glIsEnabled(GL11.GL_DEPTH_TEST);
            boolean blend = GL11.glIsEnabled(GL11.GL_BLEND);
            target.m_83931_(0.0F, 0.0F, 0.0F, 1.0F);
            target.m_83954_(Minecraft.f_91002_);
            // A copy of the projection and the sorting are taken before the target work, so both
            // can be set back below.
            Matrix4f projection = new Matrix4f(RenderSystem.getProjectionMatrix());
            VertexSorting sorting = RenderSystem.getVertexSorting();
            target.m_83947_(true);
            main.m_83938_(w, h);
            main.m_83947_(true);
            RenderSystem.setProjectionMatrix(projection, sorting);
            if (depth) {
                RenderSystem.enableDepthTest();
            }
            if (blend) {
                RenderSystem.enableBlend();
            }
            copied = true;
        } catch (RuntimeException | LinkageError e) {
            fail(e);
        }
    }

    /** Holds the requested clip on the hand and draws the last captured frame into the request's
     * box. Returns whether the live hand is in use this frame. */
    boolean show(GuiGraphics graphics, LiveHand hand, ItemStack stack) {
        // Marked before any early return, so frameEnded() does not treat this frame as unasked.
        requested = true;
        LocalPlayer player = minecraft.f_91074_;
        if (broken || graphics == null || player == null || minecraft.f_91073_ == null
                || !minecraft.f_91066_.m_92176_().m_90612_()) {
            release();
            return false;
        }
        try {
            lookUp();
            if (!available || !hold(player, hand, stack)) {
                release();
                return false;
            }
            // A fresh hold has nothing captured yet; its copy is the next capture()'s.
            if (heldFrames++ == 0) {
                heldSince = System.nanoTime();
                return true;
            }
            // Checked from the 21st consecutive call: if HeldPreview was not asked since this hold
            // began, the live hand is turned off.
            if (heldFrames > GRAFT_WAIT_FRAMES && HeldPreview.askedAt() < heldSince) {
                fail(new IllegalStateException("Punchy never asked for the preview stack "
                        + "(the renderStack graft is missing)"));
                release();
                return false;
            }
            // Still in use while nothing is copied; the box is just not drawn this frame.
            if (!copied) {
                return true;
            }
            draw(graphics, hand);
            return true;
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            fail(e);
            release();
            return false;
        }
    }

    /** The GUI was drawn this frame; a hand that show() was not asked for is released. */
    void frameEnded() {
        // Reset for the next frame after the check.
        if (!requested) {
            release();
        }
        requested = false;
    }

    void release() {
        // heldFrames 0 also stops capture() and restarts the graft wait on the next hold.
        heldFrames = 0;
        placedTime = Float.NaN;
        copied = false;
        HeldPreview.clear();
        // Put the player's real use state back.
        if (use != null) {
            try {
                use.restore();
            } catch (IllegalAccessException | RuntimeException ignored) {
                // Nothing left to restore.
            }
        }
        if (clip != null) {
            Object placed = clip;
            clip = null;
            try {
                // The handler is shared: a clip someone else placed since is left running. It is
                // unpaused before stopping.
                if (getCurrentClip.invoke(handler) == placed) {
                    setPaused.invoke(handler, false);
                    stop.invoke(handler);
                }
            } catch (ReflectiveOperationException | RuntimeException | LinkageError ignored) {
                // Nothing left to give back.
            }
        }
        if (soundsMuted) {
            soundsMuted = false;
            try {
                soundEnabled.setBoolean(null, savedSounds);
            } catch (IllegalAccessException | RuntimeException ignored) {
                // Nothing left to restore.
            }
        }
        // Freed on every release; the next hold allocates a new texture in capture().
        dropTarget();
    }

    private boolean hold(LocalPlayer player, LiveHand hand, ItemStack stack) throws ReflectiveOperationException {
        // Use mode 2 shows a crossbow loaded.
        ItemStack shown = hand.use == 2 ? loaded(stack) : stack;
        // Set before the clip is placed, so the preview stack is ready when it is asked for.
        HeldPreview.set(shown);
        holdUse(player, hand, shown);
        // Keep the animation's sounds off while the hand is held.
        if (soundEnabled != null && !soundsMuted) {
            savedSounds = soundEnabled.getBoolean(null);
            soundEnabled.setBoolean(null, false);
            soundsMuted = true;
        }
        // Placed again only when the clip or its time changed; otherwise the paused pose stays.
        if (getCurrentClip.invoke(handler) != hand.clip || Float.compare(hand.time, placedTime) != 0) {
            // Place the clip from the main hand; one-handed clips go on the player's main arm.
            setSourceHand.invoke(null, minecraft, InteractionHand.MAIN_HAND);
            boolean both = (Boolean) dualHanded.invoke(null, hand.clip, 0.0F);
            // A null arm is passed for dual-handed clips.
            setActiveArm.invoke(handler, both ? null : player.m_5737_());
            playAtTime.invoke(handler, hand.clip, 1.0F, true, true, hand.time);
            placedTime = hand.time;
        }
        // If the handler did not take the clip, the hold fails and the caller releases.
        if (getCurrentClip.invoke(handler) != hand.clip) {
            return false;
        }
        // Recorded only once the handler holds it, so release() stops only this clip.
        clip = hand.clip;
        setPaused.invoke(handler, true);
        return true;
    }

    private void draw(GuiGraphics graphics, LiveHand hand) {
        if (hand.alpha < 0.5F) {
            return; // Mostly faded out: not drawn.
        }
        if (width <= 0 || height <= 0) {
            return;
        }
        hand.crop(width, height, 70.0F, crop);
        float u0 = crop[0];
        float u1 = crop[2];
        // GUI space is y-down, GL's is y-up: flip so the capture reads right side up.
        float v0 = 1.0F - crop[1];
        float v1 = 1.0F - crop[3];
        // Flush what the GUI has batched so far before drawing directly.
        graphics.m_280262_();
        boolean blend = GL11.glIsEnabled(GL11.GL_BLEND);
        boolean depth = GL11.glIsEnabled(GL11.GL_DEPTH_TEST);
        // Blend and depth are off so the quad covers the box without being rejected by depth; both
        // go back to their prior state below.
        RenderSystem.disableBlend();
        RenderSystem.disableDepthTest();
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, target.m_83975_());
        Matrix4f pose = graphics.m_280168_().m_85850_().m_252922_();
        BufferBuilder builder = Tesselator.m_85913_().m_85915_();
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
        builder.m_252986_(pose, hand.x0, hand.y0, 0.0F).m_7421_(u0, v0).m_5752_();
        builder.m_252986_(pose, hand.x0, hand.y1, 0.0F).m_7421_(u0, v1).m_5752_();
        builder.m_252986_(pose, hand.x1, hand.y1, 0.0F).m_7421_(u1, v1).m_5752_();
        builder.m_252986_(pose, hand.x1, hand.y0, 0.0F).m_7421_(u1, v0).m_5752_();
        BufferUploader.m_231202_(builder.m_231175_());
        if (blend) {
            RenderSystem.enableBlend();
        }
        if (depth) {
            RenderSystem.enableDepthTest();
        }
    }

    private void dropTarget() {
        if (target != null) {
            target.m_83930_();
        }
        target = null;
        // Zero sizes make capture() allocate again and draw() skip.
        width = 0;
        height = 0;
    }

    // ---- live item in use -----------------

    /** For use mode 1 while the game is paused, puts the player into using the shown item, as far
     * into the use as the clip's time; otherwise restores the player's own use state. */
    private void holdUse(LocalPlayer player, LiveHand hand, ItemStack shown) throws IllegalAccessException {
        // Looked up once; a null result leaves items in use shown at rest.
        if (!useLookedUp) {
            useLookedUp = true;
            use = useFields();
        }
        if (use == null) {
            return;
        }
        if (hand.use == 1 && !shown.m_41619_() && minecraft.m_91104_()) {
            // hand.time times 20, rounded and floored at 0: 1.5 gives 30, subtracted from the
            // stack's use duration.
            int elapsed = Math.max(0, Math.round(hand.time * 20.0F));
            use.apply(player, shown, Math.max(0, shown.m_41779_() - elapsed), true, InteractionHand.MAIN_HAND);
        } else {
            use.restore();
        }
    }

    private static FieldPatch useFields() {
        try {
            return new FieldPatch(GetterFields.field(LivingEntity.class, LivingEntity::m_21211_),
                    GetterFields.field(LivingEntity.class, LivingEntity::m_21212_),
                    GetterFields.field(LocalPlayer.class, LocalPlayer::m_6117_),
                    GetterFields.field(LocalPlayer.class, LocalPlayer::m_7655_));
        } catch (ReflectiveOperationException | IOException | RuntimeException | LinkageError e) {
            MenuLog.warn("Punchy menu: the showcase's live hand cannot show items in use (" + e
                    + "); use clips show them at rest", e);
            // Null turns off use display only; the live hand still works.
            return null;
        }
    }

    /** A charged copy of a crossbow, cached per stack; other items are returned as they are. */
    private ItemStack loaded(ItemStack stack) {
        if (!(stack.m_41720_() instanceof CrossbowItem)) {
            return stack;
        }
        // Compared by identity: an equal but different stack object rebuilds the copy.
        if (loadedFrom != stack) {
            loadedFrom = stack;
            loaded = stack.m_41777_();
            CrossbowItem.m_40884_(loaded, true);
            // One arrow as its charged projectile.
            ListTag projectiles = new ListTag();
            projectiles.add(new ItemStack(Items.f_42412_).m_41739_(new CompoundTag()));
            loaded.m_41784_().m_128365_("ChargedProjectiles", projectiles);
        }
        return loaded;
    }

    private void lookUp() {
        if (lookedUp) {
            return;
        }
        lookedUp = true;
        try {
            ClassLoader loader = HandFrame.class.getClassLoader();
            // Without the graft's method the live hand stays unavailable.
            try {
                // A missing method only leaves the hand unavailable; it is not logged and does not
                // mark it broken.
                Class.forName(GRAFT, true, loader).getMethod("menuLiveHand");
            } catch (NoSuchMethodException e) {
                return;
            }
            Class<?> manager = Class.forName(MANAGER, true, loader);
            Class<?> clipType = Class.forName(CLIP, true, loader);
            handler = manager.getField("POSE_HANDLER").get(null);
            Class<?> handlerType = handler.getClass();
            playAtTime = handlerType.getMethod("playAtTime", clipType, float.class, boolean.class,
                    boolean.class, float.class);
            setPaused = handlerType.getMethod("setPaused", boolean.class);
            setActiveArm = handlerType.getMethod("setActiveArm", HumanoidArm.class);
            getCurrentClip = handlerType.getMethod("getCurrentClip");
            stop = handlerType.getMethod("stopImmediateWithBlendOut");
            setSourceHand = manager.getMethod("setSourceHand", Minecraft.class, InteractionHand.class);
            dualHanded = manager.getMethod("isDualHandedActive", clipType, float.class);
            try {
                soundEnabled = manager.getField("SOUND_ENABLED");
            } catch (NoSuchFieldException e) {
                soundEnabled = null; // Without the field, sounds are left as they are.
            }
            available = true;
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            fail(e);
        }
    }

    private void fail(Throwable e) {
        // Only the first failure is logged.
        if (broken) {
            return;
        }
        broken = true;
        // Reflective calls wrap the handler's own exception; that one is logged instead.
        Throwable cause = e instanceof InvocationTargetException invocation && invocation.getCause() != null
                ? invocation.getCause() : e;
        MenuLog.warn("Punchy menu: the showcase's live hand failed (" + cause
                + "); the reprojected preview draws for the rest of the session", cause);
    }
}
