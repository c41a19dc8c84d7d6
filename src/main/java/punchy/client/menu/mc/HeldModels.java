package punchy.client.menu.mc;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/** The held item's model as vertices, for the showcase's preview while the live hand is off. */
final class HeldModels {
    private HeldModels() {
    }

    /** Each vertex ended, with its ARGB colour; the preview draws points, unlit and untextured. */
    static final class Vertices {
        static final class Vertex {
            float x, y, z;
            int color = -1;
        }

        final List<Vertex> list = new ArrayList<>();
        private Vertex open;

        void begin(float x, float y, float z) {
            open = new Vertex();
            open.x = x;
            open.y = y;
            open.z = z;
        }

        void color(int r, int g, int b, int a) { open.color = a << 24 | r << 16 | g << 8 | b; }
        void uv(float u, float v) { }
        void normal(float x, float y, float z) { }
        void end() { list.add(open); }
    }

    /** The stack's right-hand first-person model as the game's item renderer draws it. */
    static Vertices record(Minecraft mc, ItemStack stack) {
        Vertices out = new Vertices();
        VertexRecorder recorder = new VertexRecorder(out);
        ItemRenderer items = mc.m_91291_();
        items.render(stack, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, false, new PoseStack(), type -> recorder,
                LightTexture.f_173040_, 0, items.m_174264_(stack, mc.f_91073_, mc.f_91074_, 0));
        return out;
    }
}
