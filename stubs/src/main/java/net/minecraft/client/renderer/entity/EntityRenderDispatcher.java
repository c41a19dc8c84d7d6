// Stand-in: a renderer for each kind of entity.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

public class EntityRenderDispatcher {
    private final PlayerRenderer player = new PlayerRenderer();
    private final MinecartRenderer<?> minecart = new MinecartRenderer<>();
    private final Map<EntityType<?>, LivingEntityRenderer<Mob, EntityModel<Mob>>> mobs = new HashMap<>();

    /** getRenderer */
    @SuppressWarnings("unchecked")
    public <E extends Entity> EntityRenderer<? super E> m_114382_(E entity) {
        // Every player shares one renderer here; the game picks one by the skin's model name.
        if (entity instanceof AbstractClientPlayer) return (EntityRenderer<? super E>) (Object) player;
        if (entity instanceof Mob mob) {
            ResourceLocation id = mob.m_6095_().id();
            // Mobs get a generic model and a texture path made from their id, and other entities a
            // minecart renderer, not their type's own renderer.
            return (EntityRenderer<? super E>) (Object) mobs.computeIfAbsent(mob.m_6095_(), t -> new LivingEntityRenderer<>(
                    new EntityModel<>(), new ResourceLocation(id.m_135827_(), "textures/entity/" + id.m_135815_() + ".png")));
        }
        return (EntityRenderer<? super E>) (Object) minecart;
    }

    /** render: an entity at a place relative to the camera. */
    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick,
            PoseStack pose, MultiBufferSource buffer, int light) {
        pose.m_85836_();
        pose.m_252880_((float) x, (float) y, (float) z);
        m_114382_(entity).render(entity, yaw, partialTick, pose, buffer, light);
        pose.m_85849_();
    }
}
