// Stand-in with Forge's hand event: a frame draws the level, then each hand in first person.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.MinecraftForge;

import org.joml.Matrix4f;

public class GameRenderer {
    private final Camera camera = new Camera();
    private final LightTexture lightTexture = new LightTexture();
    private final LevelRenderer levelRenderer = new LevelRenderer();

    /** getPositionTexShader */
    public static Object m_172817_() { return null; }

    /** render: one frame. */
    public void m_109093_(float partialTick, long nanoTime) {
        Minecraft mc = Minecraft.m_91087_();
        MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();
        buffer.drawn.clear();
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;
        camera.m_90575_(player);
        var window = mc.m_91268_();
        Matrix4f projection = new Matrix4f().perspective((float) Math.toRadians(70),
                (float) window.m_85443_() / window.m_85444_(), 0.05F, 256.0F);
        levelRenderer.renderLevel(new PoseStack(), partialTick, nanoTime, true, camera, this, lightTexture, projection);

        PoseStack pose = new PoseStack();
        ItemRenderer items = mc.m_91291_();
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.m_21120_(hand);
            // An empty hand draws nothing here, where the game draws the player's bare arm for an
            // empty main hand.
            if (MinecraftForge.EVENT_BUS.post(new RenderHandEvent(hand, pose, buffer, LightTexture.f_173040_,
                    partialTick, stack)) || stack.m_41619_()) continue;
            // The game's own: the item alone, at its place in that hand.
            boolean left = (hand == InteractionHand.MAIN_HAND) == (player.m_5737_() == HumanoidArm.LEFT);
            pose.m_85836_();
            // A fixed place per side, without the game's equip, swing or view-bob motion.
            pose.m_252880_(left ? -0.56F : 0.56F, -0.52F, -0.72F);
            items.render(stack, left ? ItemDisplayContext.FIRST_PERSON_LEFT_HAND : ItemDisplayContext.FIRST_PERSON_RIGHT_HAND,
                    left, pose, buffer, LightTexture.f_173040_, 0, items.m_174264_(stack, mc.f_91073_, player, 0));
            pose.m_85849_();
        }
        buffer.m_109911_();
    }
}
