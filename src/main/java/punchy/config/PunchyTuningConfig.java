package punchy.config;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonParseException;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.ItemStack;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tuning from resource packs: {@code punchy/tuning/*.json} in any namespace, whose
 * {@code custom_animations} say which clip an item plays for an animation type.
 */
public final class PunchyTuningConfig {
    private static final Logger LOG = LoggerFactory.getLogger("Punchy");
    private static List<CustomAnimationEntry> entries = List.of();

    public static final class CustomAnimationEntry {
        public String item;
        /** Animation type, such as {@code use_crossbow} or {@code equip}. */
        public String type;
        /** Name of the clip played instead of the type's own. */
        public String clip;
        /** For {@code equip}: NBT keys whose change counts as a new item. */
        public List<String> nbt;
        /** For {@code equip}: NBT keys whose change does not count; any other change does. */
        public List<String> ignoreNbt;
    }

    private static final class TuningFile {
        List<CustomAnimationEntry> customAnimations;
    }

    private PunchyTuningConfig() {
    }

    public static void load(ResourceManager manager) {
        List<CustomAnimationEntry> read = new ArrayList<>();
        Map<ResourceLocation, Resource> files = manager.m_214159_("punchy/tuning",
                id -> id.m_135815_().endsWith(".json"));
        for (Map.Entry<ResourceLocation, Resource> file : files.entrySet()) {
            try (Reader reader = file.getValue().m_215508_()) {
                TuningFile tuning = PunchyConfig.GSON.fromJson(reader, TuningFile.class);
                if (tuning != null && tuning.customAnimations != null) {
                    for (CustomAnimationEntry entry : tuning.customAnimations) {
                        if (entry != null && entry.item != null && entry.type != null) read.add(entry);
                    }
                }
            } catch (IOException | JsonParseException e) {
                LOG.warn("Punchy: skipped the tuning file {}: {}", file.getKey(), e.toString());
            }
        }
        entries = List.copyOf(read);
    }

    /** Whether an entry is for the stack's item. */
    public static boolean names(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return false;
        String id = String.valueOf(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()));
        return entries.stream().anyMatch(entry -> entry.item.equals(id));
    }

    public static CustomAnimationEntry find(ItemStack stack, String type) {
        if (stack == null || stack.m_41619_()) return null;
        return find(String.valueOf(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_())), type);
    }

    /** By an item id or a carry tuning id. */
    public static CustomAnimationEntry find(String id, String type) {
        for (CustomAnimationEntry entry : entries) {
            if (entry.type.equals(type) && entry.item.equals(id)) return entry;
        }
        return null;
    }
}
