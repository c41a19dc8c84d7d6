// Stand-in, with MutableComponent and the client's language: text read from lang/en_us.json of
// every namespace and pack.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import com.google.gson.JsonParser;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class Component {
    private static Map<String, String> language = Map.of();
    private Supplier<String> text;

    private Component(Supplier<String> text) { this.text = text; }

    /** On each reload; a higher pack's entry replaces a lower one's. */
    public static void loadLanguage(ResourceManager manager) {
        Map<String, String> read = new HashMap<>();
        for (String namespace : manager.m_7187_()) {
            for (Resource resource : manager.m_213829_(new ResourceLocation(namespace, "lang/en_us.json"))) {
                try (Reader reader = resource.m_215508_()) {
                    JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> read.put(e.getKey(), e.getValue().getAsString()));
                } catch (IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            }
        }
        language = read;
    }

    /** literal, translatable (read when shown, its %s filled by the arguments), empty */
    public static Component m_237113_(String text) { return new Component(() -> text); }
    public static Component m_237115_(String key) { return m_237110_(key); }
    public static Component m_237110_(String key, Object... args) {
        return new Component(() -> String.format(language.getOrDefault(key, key),
                Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray()));
    }
    public static Component m_237119_() { return m_237113_(""); }

    /** append, append, withStyle (a style changes how glyphs look; text here is plain) */
    public Component m_7220_(Component sibling) {
        Supplier<String> before = text;
        text = () -> before.get() + sibling.getString();
        return this;
    }
    public Component m_130946_(String text) { return m_7220_(m_237113_(text)); }
    public Component m_130940_(ChatFormatting format) { return this; }

    public String getString() { return text.get(); }
}
