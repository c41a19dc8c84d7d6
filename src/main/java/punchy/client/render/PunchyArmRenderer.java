package punchy.client.render;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransform;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MinecartItem;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.model.BakedModelWrapper;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import punchy.client.animation.PoseHandler;
import punchy.client.animation.PunchyAnimationManager;
import punchy.compat.InteractiveStuffCompat;
import punchy.compat.InteractiveStuffHands;
import punchy.compat.SkinLayersCompat;
import punchy.client.menu.mc.HeldPreview;
import punchy.config.PunchyConfig;

/**
 * Draws the first-person hands instead of the game: each arm posed by the playing clip's
 * {@code rightArm} / {@code leftArm} bone, then its item through the game's renderers.
 */
public final class PunchyArmRenderer {
    /** Where the game puts the right hand's item in first person; the left mirrors it. */
    private static final float HAND_X = 0.56F, HAND_Y = -0.52F, HAND_Z = -0.72F;
    /** A held TNT minecart's block is raised clear of the cart's rim, which the view looks over. */
    private static final float TNT_RAISE = 3.0F / 16.0F;

    private static final Map<Item, Map<ItemDisplayContext, ItemTransform>> IDLE = new HashMap<>();
    private static ItemTransform baselineUseTransform;
    private static ItemTransform lastRenderedItemTransform;
    private static Matrix4f lastRenderedItemPose;

    private PunchyArmRenderer() {
    }

    public static ItemTransform getCachedIdleTransform(ItemStack stack, ItemDisplayContext context) {
        Map<ItemDisplayContext, ItemTransform> byContext = IDLE.get(stack.m_41720_());
        return byContext == null ? null : byContext.get(context);
    }

    public static void cacheIdleUseTransform(ItemStack stack, ItemDisplayContext context, ItemTransform transform) {
        IDLE.computeIfAbsent(stack.m_41720_(), item -> new EnumMap<>(ItemDisplayContext.class)).put(context, transform);
    }

    /** With nothing cached: the item's own model's transform, as when no one uses it. */
    public static ItemTransform resolveBaselineUseTransform(ItemStack stack, ItemDisplayContext context, LocalPlayer player) {
        return Minecraft.m_91087_().m_91291_().m_174264_(stack, player.m_9236_(), null, 0).m_7442_().m_269404_(context);
    }

    public static ItemTransform getBaselineUseTransform() { return baselineUseTransform; }
    /** While set, a hand's item is placed by it rather than by its model's transform. */
    public static void setBaselineUseTransform(ItemTransform transform) { baselineUseTransform = transform; }
    public static void setLastRenderedItemTransform(ItemTransform transform) { lastRenderedItemTransform = transform; }
    public static void setLastRenderedItemPose(Matrix4f pose) { lastRenderedItemPose = pose; }

    public static void onRenderHand(RenderHandEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        if (!PunchyConfig.isModEnabled() || mc.f_91074_ == null) return;
        event.setCanceled(true);
        renderHand(mc, event.getHand(), event.getItemStack(), event.getPoseStack(), event.getMultiBufferSource(),
                event.getPackedLight(), event.getPartialTick());
    }

    private static void renderHand(Minecraft mc, InteractionHand hand, ItemStack stack, PoseStack pose,
            MultiBufferSource buffer, int light, float partialTick) {
        LocalPlayer player = mc.f_91074_;
        if (hand == InteractionHand.MAIN_HAND) stack = HeldPreview.mainHand(stack);
        HumanoidArm arm = PunchyAnimationManager.getUseArm(mc, hand);
        boolean left = arm == HumanoidArm.LEFT;
        PoseHandler ph = PunchyAnimationManager.POSE_HANDLER;
        boolean posed = ph.armWeight(arm) > 0;
        // An empty off hand shows only while a clip poses its arm and has not hidden it.
        if (hand == InteractionHand.OFF_HAND && stack.m_41619_() && (!posed || ph.isOffhandHiddenIfEmptyActive(partialTick))) return;
        pose.m_85836_();
        pose.m_252880_(left ? -HAND_X : HAND_X, HAND_Y, HAND_Z);
        // The Hand Editor's offset, in a bone's units: sixteenths of a block and degrees.
        float[] o = PunchyConfig.handOffset(left);
        pose.m_85850_().m_252922_().translate(o[0] / 16, o[1] / 16, o[2] / 16).rotateZYX((float) Math.toRadians(o[5]),
                (float) Math.toRadians(o[4]), (float) Math.toRadians(o[3]));
        PoseHandler.ExternalPose sample = ph.drawnArmPose(arm);
        Vector3f turn = sample == null ? null : sample.rotationDegrees().mul((float) Math.PI / 180.0F);
        // Bedrock positions are in sixteenths of a block.
        if (sample != null) pose.m_85850_().m_252922_().translate(sample.position().div(16.0F))
                .rotateZYX(turn.z, turn.y, turn.x).scale(sample.scale());
        PlayerRenderer renderer = (PlayerRenderer) mc.m_91290_().m_114382_(player);
        // Skin Layers 3D's sleeves go on the arm drawn next.
        SkinLayersCompat.applyFirstPersonSleeves(player, renderer.m_7200_(), "slim".equals(player.m_108564_()), left, !left);
        if (left) renderer.m_117813_(pose, buffer, light, player);
        else renderer.m_117770_(pose, buffer, light, player);
        ItemRenderer items = mc.m_91291_();
        // Interactive Stuff may draw the item instead.
        InteractiveStuffHands.prepare(stack, player, arm, pose, buffer, light, String.valueOf(
                BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_())), items, InteractiveStuffCompat.chooser());
        InteractiveStuffHands.begin(player, arm, stack);
        if (stack.m_41720_() instanceof MinecartItem cart) renderMinecart(mc, cart, pose, buffer, light, partialTick);
        else if (!stack.m_41619_()) items.render(stack, left ? ItemDisplayContext.FIRST_PERSON_LEFT_HAND : ItemDisplayContext.FIRST_PERSON_RIGHT_HAND,
                left, pose, buffer, light, OverlayTexture.f_118083_, withBaseline(items.m_174264_(stack, mc.f_91073_, player, 0)));
        InteractiveStuffHands.end();
        pose.m_85849_();
    }

    /** The model, placed by the baseline while one is set (the mixin sets it for an item in use). */
    private static BakedModel withBaseline(BakedModel model) {
        return new BakedModelWrapper<>(model) {
            @Override
            public ItemTransforms m_7442_() {
                return new ItemTransforms(originalModel.m_7442_()) {
                    @Override
                    public ItemTransform m_269404_(ItemDisplayContext context) {
                        return baselineUseTransform != null ? baselineUseTransform : super.m_269404_(context);
                    }
                };
            }
        };
    }

    private static void renderMinecart(Minecraft mc, MinecartItem item, PoseStack pose, MultiBufferSource buffer,
            int light, float partialTick) {
        AbstractMinecart cart = AbstractMinecart.m_38119_(mc.f_91073_, 0, 0, 0, item.f_42936_);
        MinecartInHandContext.begin(cart.m_6064_(), TNT_RAISE);
        pose.m_85841_(0.5F, 0.5F, 0.5F);
        try {
            mc.m_91290_().m_114382_(cart).render(cart, 0.0F, partialTick, pose, buffer, light);
        } finally {
            MinecartInHandContext.end();
        }
    }
}
