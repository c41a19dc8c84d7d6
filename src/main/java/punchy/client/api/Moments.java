package punchy.client.api;

/** Moment names as the API compares them. */
final class Moments {
    /** Trimmed and lower-cased: a clip's "Recoil " is the moment {@code recoil}. */
    static String nameOf(String text) {
        return text.trim().toLowerCase(java.util.Locale.ROOT);
    }
}
