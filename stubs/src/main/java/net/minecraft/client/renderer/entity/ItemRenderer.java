// Stand-in: an item's model is assets/<ns>/models/item/<id>.json, its display section (no parents)
// and a "pulling" override taken while its holder uses it; it draws as one flat square. Methods the
// mixins target carry the names the mixins give them (no refmap here).
package net.minecraft.client.renderer.entity;

import java.io.IOException;
import java.io.Reader;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.ItemTransform;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class ItemRenderer {
    private static final RenderType ITEMS = RenderType.m_110458_(new ResourceLocation("minecraft", "textures/atlas/blocks.png"));

    private static final class ModelFile {
        Map<String, Map<String, float[]>> display = Map.of();
        List<Map<String, Object>> overrides = List.of();
    }

    /** getModel */
    public BakedModel m_174264_(ItemStack stack, Level level, LivingEntity entity, int seed) {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        // An item the registry does not know has no model.
        ModelFile model = id == null ? new ModelFile() : read(id.m_135827_() + ":item/" + id.m_135815_());
        // Only a pulling key is checked, and it matches whenever the holder is using this stack;
        // the game compares each predicate's value.
        for (Map<String, Object> o : model.overrides) {
            if (((Map<?, ?>) o.get("predicate")).containsKey("pulling") && entity != null && entity.m_21211_() == stack) {
                model = read((String) o.get("model"));
            }
        }
        Map<ItemDisplayContext, ItemTransform> byContext = new EnumMap<>(ItemDisplayContext.class);
        for (ItemDisplayContext context : ItemDisplayContext.values()) {
            Map<String, float[]> t = model.display.get(context.m_7912_());
            // Translation is divided by 16 but not clamped, where the game's loader clamps it to
            // ±5 blocks and scale to ±4.
            if (t != null) byContext.put(context, new ItemTransform(vector(t.get("rotation"), 0),
                    vector(t.get("translation"), 0).div(16.0F), vector(t.get("scale"), 1)));
        }
        ItemTransforms transforms = new ItemTransforms(byContext);
        return () -> transforms;
    }

    private static ModelFile read(String name) {
        ResourceLocation model = new ResourceLocation(name);
        // Parents are not followed and the file is read again on each call; the game bakes models
        // once on resource reload.
        var file = Minecraft.m_91087_().m_91098_().m_213713_(
                new ResourceLocation(model.m_135827_(), "models/" + model.m_135815_() + ".json"));
        if (file.isEmpty()) return new ModelFile();
        try (Reader reader = file.get().m_215508_()) {
            return new Gson().fromJson(reader, ModelFile.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Vector3f vector(float[] a, float rest) {
        return a == null ? new Vector3f(rest) : new Vector3f(a);
    }

    public void render(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose,
            MultiBufferSource buffer, int light, int overlay, BakedModel model) {
        if (stack.m_41619_()) return;
        pose.m_85836_();
        ItemTransform transform = model.m_7442_().m_269404_(context);
        transform.m_111763_(leftHand, pose);
        pose.m_252880_(-0.5F, -0.5F, -0.5F);
        MultiBufferSource.BufferSource.note(buffer, "item " + stack.m_41720_() + " " + context.m_7912_() + " display "
                + transform, pose);
        renderModelLists(model, stack, light, overlay, pose, buffer.m_6299_(ITEMS));
        pose.m_85849_();
    }

    private void renderModelLists(BakedModel model, ItemStack stack, int light, int overlay, PoseStack pose,
            VertexConsumer consumer) {
        Matrix4f m = pose.m_85850_().m_252922_();
        // One flat square stands in for every item's baked quads.
        for (int i = 0; i < 4; i++) {
            int u = i == 1 || i == 2 ? 1 : 0;
            consumer.m_252986_(m, u, i / 2, 0.5F).m_6122_(255, 255, 255, 255).m_7421_(u, 1 - i / 2).m_7122_(overlay & 0xFFFF,
                    overlay >> 16).m_7120_(light & 0xFFFF, light >> 16).m_5601_(0, 0, 1).m_5752_();
        }
    }
}
