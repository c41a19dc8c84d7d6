package punchy.client.bedrockitems;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.ItemStack;

import org.slf4j.LoggerFactory;

import punchy.config.PunchyConfig;
import punchy.config.PunchyTuningConfig.CustomAnimationEntry;

/** Model-parts item definitions from resource packs: {@code punchy/items/*.json}, one item each. */
public final class BedrockItemSystem {
    private static final BedrockItemSystem INSTANCE = new BedrockItemSystem();
    /** Item id → definition; a later file for an item replaces an earlier one. */
    private Map<String, Definition> byItem = Map.of();

    public static final class Definition {
        String item;
        List<CustomAnimationEntry> modelPartsAnimation = List.of();

        public List<CustomAnimationEntry> getModelPartsAnimation() {
            return modelPartsAnimation;
        }
    }

    public static BedrockItemSystem get() {
        return INSTANCE;
    }

    public void load(ResourceManager manager) {
        Map<String, Definition> read = new HashMap<>();
        for (Map.Entry<ResourceLocation, Resource> file
                : manager.m_214159_("punchy/items", id -> id.m_135815_().endsWith(".json")).entrySet()) {
            try (Reader reader = file.getValue().m_215508_()) {
                Definition definition = PunchyConfig.GSON.fromJson(reader, Definition.class);
                if (definition.item != null && definition.modelPartsAnimation != null) {
                    read.put(definition.item, definition);
                }
            } catch (IOException | RuntimeException e) {
                LoggerFactory.getLogger("Punchy").warn("Punchy: skipped the item definition {}: {}",
                        file.getKey(), e.toString());
            }
        }
        byItem = read;
    }

    /** The stack's definition, or null. An item the registry does not know fails the lookup. */
    public Definition resolveDefinition(ItemStack stack) {
        return stack.m_41619_() ? null : byItem.get(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).toString());
    }

    /** The entry of a type, as written, in the stack's definition, or null. */
    public CustomAnimationEntry entryOf(ItemStack stack, String type) {
        Definition definition = resolveDefinition(stack);
        if (definition != null) {
            for (CustomAnimationEntry entry : definition.modelPartsAnimation) {
                if (entry != null && entry.type != null && entry.type.trim().equals(type)) return entry;
            }
        }
        return null;
    }
}
