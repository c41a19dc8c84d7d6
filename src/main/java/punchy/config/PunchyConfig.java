package punchy.config;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The player's settings, {@code punchy.json} in the game's config folder; written with the
 * defaults when it is missing.
 */
public final class PunchyConfig {
    private static final Logger LOG = LoggerFactory.getLogger("Punchy");
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    private static Settings settings = new Settings();

    static final class Settings {
        boolean enabled = true;
        float animationSpeed = 1.0F;
        /**
         * Item id, mod id or pattern with {@code *}, and whether it keeps both hands still
         * (otherwise only the hand holding it).
         */
        Map<String, Boolean> blacklist = new LinkedHashMap<>();
        /** The hands' offsets (see {@link #handOffset}), as the Hand Editor sets them. */
        float[] rightHand = new float[6], leftHand = new float[6];
    }

    private PunchyConfig() {
    }

    public static void load() {
        Path file = FMLPaths.CONFIGDIR.get().resolve("punchy.json");
        try {
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    Settings read = GSON.fromJson(reader, Settings.class);
                    settings = read == null ? new Settings() : read;
                }
            } else {
                settings = new Settings();
                save();
            }
        } catch (IOException | JsonParseException e) {
            // A broken file leaves the defaults in force rather than the mod off.
            settings = new Settings();
            LOG.warn("Punchy: could not read {}, using the defaults: {}", file, e.toString());
        }
        if (settings.blacklist == null) settings.blacklist = new LinkedHashMap<>();
        if (settings.rightHand == null || settings.rightHand.length != 6) settings.rightHand = new float[6];
        if (settings.leftHand == null || settings.leftHand.length != 6) settings.leftHand = new float[6];
    }

    public static void save() {
        Path file = FMLPaths.CONFIGDIR.get().resolve("punchy.json");
        try {
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                GSON.toJson(settings, writer);
            }
        } catch (IOException e) {
            LOG.warn("Punchy: could not write {}: {}", file, e.toString());
        }
    }

    /** The live blacklist, as the menu changes it. */
    public static Map<String, Boolean> blacklist() { return settings.blacklist; }

    /** A hand's live offset: position x, y, z (sixteenths of a block), rotation x, y, z (degrees). */
    public static float[] handOffset(boolean left) { return left ? settings.leftHand : settings.rightHand; }

    public static boolean isModEnabled() {
        return settings.enabled;
    }

    public static float animationSpeed() {
        return settings.animationSpeed;
    }

    /** Whether the stack in a hand, or a both-hands entry in the other hand, keeps this hand still. */
    public static boolean isBlacklisted(LivingEntity entity, InteractionHand hand) {
        if (entity == null || hand == null) return false;
        InteractionHand other = hand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        String own = idOf(entity.m_21120_(hand)), theirs = idOf(entity.m_21120_(other));
        for (Map.Entry<String, Boolean> e : settings.blacklist.entrySet()) {
            if (matches(e.getKey(), own) || Boolean.TRUE.equals(e.getValue()) && matches(e.getKey(), theirs)) return true;
        }
        return false;
    }

    private static String idOf(ItemStack stack) {
        return stack.m_41619_() ? null : String.valueOf(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()));
    }

    /** An entry with {@code *} is a pattern, one without a colon a mod id, else an item id. */
    static boolean matches(String entry, String itemId) {
        if (itemId == null) return false;
        String e = entry.trim().toLowerCase(Locale.ROOT);
        if (e.contains("*")) {
            StringBuilder regex = new StringBuilder();
            for (String part : e.split("\\*", -1)) regex.append(java.util.regex.Pattern.quote(part)).append(".*");
            return itemId.matches(regex.substring(0, regex.length() - 2));
        }
        if (!e.contains(":")) return itemId.startsWith(e + ":");
        return itemId.equals(e);
    }
}
