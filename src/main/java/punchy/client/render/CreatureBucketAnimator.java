/*
 * Draws a held mob bucket in first person in two parts: the bucket's baked model through the item
 * renderer invoker, then a living entity made from the bucket's item id and drawn with its
 * renderer's model, scaled into the bucket. shouldAnimate decides when renderSplit applies. Both
 * look the creature up through one cache keyed by item id.
 */
package punchy.client.render;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MobBucketItem;

import punchy.mixin.client.accessor.ItemRendererInvoker;

/**
 * A creature bucket held in first person draws split: the bucket as its model, and the creature of
 * {@code <creature>_bucket} as its own animated model inside it.
 */
public final class CreatureBucketAnimator {
    /**
     * Keyed by bucket item id; computeIfAbsent stores no null, so an id without a living creature
     * is looked up again on each call.
     */
    private static final Map<ResourceLocation, LivingEntity> CREATURES = new HashMap<>();

    private CreatureBucketAnimator() {
    }

    public static boolean shouldAnimate(ItemStack stack, ItemDisplayContext context) {
        // Only in the two first-person contexts, and only when a living creature can be made from
        // the item's id.
        return stack != null && stack.m_41720_() instanceof MobBucketItem
                && (context == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND || context == ItemDisplayContext.FIRST_PERSON_LEFT_HAND)
                && creature(stack) != null;
    }

    @SuppressWarnings("unchecked")
    public static void renderSplit(ItemRendererInvoker invoker, BakedModel model, ItemStack stack, int light, int overlay,
            PoseStack pose, VertexConsumer consumer, boolean leftHand) {
        invoker.punchy$renderModelLists(model, stack, light, overlay, pose, consumer);
        Minecraft mc = Minecraft.m_91087_();
        LivingEntity creature = creature(stack);
        // The bucket is already drawn, so when the creature's renderer is not a
        // LivingEntityRenderer, only the bucket shows.
        if (!(mc.m_91290_().m_114382_(creature) instanceof LivingEntityRenderer<?, ?> renderer)) return;
        EntityModel<LivingEntity> creatureModel = (EntityModel<LivingEntity>) renderer.m_7200_();
        creatureModel.m_6973_(creature, 0, 0, mc.f_91073_.m_46467_(), 0, 0);
        pose.m_85836_();
        // Inside the bucket's opening, small enough to fit; the left hand mirrors the bucket.
        pose.m_252880_(0.5F, 0.55F, 0.5F);
        pose.m_85841_(leftHand ? -0.4F : 0.4F, 0.4F, 0.4F);
        creatureModel.m_7695_(pose, consumer, light, overlay, 1, 1, 1, 1);
        pose.m_85849_();
    }

    private static LivingEntity creature(ItemStack stack) {
        ResourceLocation bucket = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        // A trailing _bucket is stripped and the namespace kept, so minecraft:cod_bucket gives
        // minecraft:cod; the entity is made in the current client level, and a non-living type
        // gives null.
        return CREATURES.computeIfAbsent(bucket, id -> EntityType.m_20632_(id.m_135827_() + ":"
                        + id.m_135815_().replaceFirst("_bucket$", ""))
                .map(type -> type.m_20615_(Minecraft.m_91087_().f_91073_))
                .filter(LivingEntity.class::isInstance).map(LivingEntity.class::cast).orElse(null));
    }
}
