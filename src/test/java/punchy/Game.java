package punchy;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

/** The example's game, started once with the test pack, driven by its action lines. */
final class Game {
    static final Minecraft MC;
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    static final Path CONFIG = Path.of("config", "punchy.json");
    static final Path PACK;

    static {
        PrintStream console = System.out;
        // What the game prints (sounds, the mod's log) is also kept for the tests to read.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                console.write(b);
                OUT.write(b);
            }
        }, true));
        try {
            PACK = Path.of(Game.class.getResource("/testpack").toURI());
            MC = Main.boot(List.of(PACK));
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private Game() {
    }

    static void run(String... lines) {
        for (String line : lines) Main.run(MC, line);
    }

    /** What was printed since the last call. */
    static String output() {
        String text = OUT.toString();
        OUT.reset();
        return text;
    }

    /** Default settings, empty hands, keys up, and whatever played has ended. */
    static void reset() throws Exception {
        Files.deleteIfExists(CONFIG);
        MC.m_91098_().reload();
        run("use release", "attack release", "state arm right", "hold main minecraft:air",
                "hold off minecraft:air", "tick 60");
        output();
    }

    static void settings(String json) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, json);
        MC.m_91098_().reload();
    }
}
