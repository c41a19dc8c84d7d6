package punchy.client.menu.api;

/** A menu text: a translation key and what shows where the language has none. */
public record Text(String key, String fallback) {
    public static Text key(String key, String fallback) {
        return new Text(key, fallback);
    }
}
