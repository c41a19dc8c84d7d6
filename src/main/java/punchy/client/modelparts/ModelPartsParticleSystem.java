package punchy.client.modelparts;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Particles let go of by an item's model parts: released in the hand's view space, they go on in
 * world space until their ticks run out, drawn with the world each frame.
 */
public final class ModelPartsParticleSystem {
    private static final RenderType TYPE = RenderType.m_110458_(new ResourceLocation("minecraft", "textures/atlas/particles.png"));
    private static final float HALF_SIZE = 0.05F;

    private record Particle(Vector3f position, Vector3f velocity, int[] ticksLeft) {
    }

    private static final List<Particle> WORLD = new ArrayList<>();
    private static long lastGameTime = -1;

    private ModelPartsParticleSystem() {
    }

    /** Lets a particle go at a place in view space, moving in blocks a tick, for a number of ticks. */
    public static void release(Vector3f viewPosition, Vector3f velocity, int ticks) {
        WORLD.add(new Particle(ParticleSpaceTransform.toWorld(viewPosition), new Vector3f(velocity), new int[] {ticks}));
    }

    /** Moves the particles on by the game ticks since the last frame. */
    public static void advanceWorldParticles(Minecraft mc, float partialTick) {
        if (mc == null || mc.f_91073_ == null) return;
        long now = mc.f_91073_.m_46467_(), ticks = lastGameTime < 0 ? 0 : Math.max(0, now - lastGameTime);
        lastGameTime = now;
        for (Particle p : WORLD) {
            for (long i = 0; i < ticks && p.ticksLeft[0] > 0; i++, p.ticksLeft[0]--) p.position.add(p.velocity);
        }
        WORLD.removeIf(p -> p.ticksLeft[0] <= 0);
    }

    /** Each particle is a square facing the camera, placed by this frame's world view. */
    public static void renderReleasedParticlesInWorld(Minecraft mc, MultiBufferSource buffer, PoseStack pose) {
        if (WORLD.isEmpty()) return;
        Matrix4f view = ParticleSpaceTransform.modelView(), base = pose.m_85850_().m_252922_();
        VertexConsumer consumer = buffer.m_6299_(TYPE);
        for (Particle p : WORLD) {
            Vector3f at = view.transformPosition(p.position, new Vector3f());
            consumer.m_252986_(base, at.x - HALF_SIZE, at.y - HALF_SIZE, at.z).m_252986_(base, at.x + HALF_SIZE, at.y - HALF_SIZE, at.z)
                    .m_252986_(base, at.x + HALF_SIZE, at.y + HALF_SIZE, at.z).m_252986_(base, at.x - HALF_SIZE, at.y + HALF_SIZE, at.z);
        }
    }
}
