package punchy.client.menu.api;

/** A symbol a button shows in place of its label, drawn as text. */
public record Glyph(String text) {
    public static Glyph builtin(String name) {
        if (!name.equals("close")) throw new IllegalArgumentException("No built-in glyph " + name);
        return new Glyph("x");
    }
}
