// Stand-in with Forge's mod loading: opens the window, loads the mods on the classpath, enters a
// world in first person, then runs one action a line from standard input. Its arguments are
// resource pack folders.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public final class Main {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static final String MOD_ANNOTATION = "Lnet/minecraftforge/fml/common/Mod;";

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        List<Path> packs = new ArrayList<>();
        for (String arg : args) packs.add(Path.of(arg));
        Minecraft mc = boot(packs);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            run(mc, line);
        }
        mc.m_91268_().close();
    }

    public static Minecraft boot(List<Path> packs) throws Exception {
        // The mod's log goes to the same place as the game's output.
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("org.slf4j.simpleLogger.log.Punchy", "debug");
        Minecraft mc = new Minecraft(new Window(854, 480));
        for (Path pack : packs) mc.m_91098_().addPack(pack);
        loadMods(mc);
        mc.m_91098_().reload();
        mc.enterWorld();
        return mc;
    }

    /** As Forge does: each mods.toml names a mod, whose @Mod class is constructed, then registration runs. */
    private static void loadMods(Minecraft mc) throws Exception {
        for (URL toml : Collections.list(ClassLoader.getSystemClassLoader().getResources("META-INF/mods.toml"))) {
            String text;
            try (var in = toml.openStream()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Matcher id = MOD_ID.matcher(text);
            // Only the first modId in a mods.toml is read; Forge loads each mod its [[mods]]
            // entries list.
            if (!id.find()) continue;
            String modId = id.group(1);
            ModList.get().add(modId);
            Class<?> modClass = findModClass(toml, modId);
            if (modClass == null) throw new IllegalStateException("No @Mod(\"" + modId + "\") class for " + toml);
            modClass.getConstructor().newInstance();
            System.out.println("[forge] loaded mod " + modId + " (" + modClass.getName() + ")");
        }
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterClientReloadListenersEvent(mc.m_91098_()));
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterKeyMappingsEvent(mc.f_91066_));
    }

    /** Reads the class files beside a mods.toml as bytes, so that no class is loaded before it is picked. */
    private static Class<?> findModClass(URL toml, String modId) throws Exception {
        Path root = Path.of(toml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                if (!new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains(MOD_ANNOTATION)) continue;
                String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                Class<?> type = Class.forName(name);
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) return type;
            }
        }
        return null;
    }

    public static void run(Minecraft mc, String line) {
        String[] w = line.split("\\s+", 4);
        Player player = mc.f_91074_;
        Screen screen = mc.f_91080_;
        switch (w[0]) {
            case "pack" -> {
                mc.m_91098_().addPack(Path.of(System.getProperty("project.dir", "")).resolve(w[1]));
                mc.m_91098_().reload();
            }
            case "mod" -> ModList.get().add(w[1]);
            case "hold" -> {
                InteractionHand hand = w[1].equals("off") ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
                Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(w[2]));
                if (item == null) throw new IllegalArgumentException("No such item: " + w[2]);
                ItemStack stack = new ItemStack(item);
                if (w.length > 3) stack.m_41751_((CompoundTag) tag(JsonParser.parseString(w[3])));
                player.m_21008_(hand, stack);
            }
            case "carry" -> punchypuppies.client.state.BabyCarryState.CARRIED.put(w[1].equals("off")
                    ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND, w.length > 2 ? new ResourceLocation(w[2]) : null);
            case "use", "attack" -> {
                KeyMapping key = w[0].equals("use") ? mc.f_91066_.f_92095_ : mc.f_91066_.f_92096_;
                key.m_7249_(w[1].equals("press") && screen == null);
            }
            case "tick" -> {
                int n = w.length > 1 ? Integer.parseInt(w[1]) : 1;
                for (int i = 0; i < n; i++) {
                    mc.tick();
                    mc.render();
                }
            }
            case "state" -> {
                boolean on = w.length > 2 && w[2].equals("on");
                switch (w[1]) {
                    case "health" -> player.health = Float.parseFloat(w[2]);
                    case "water" -> player.inWater = on;
                    case "fire" -> player.onFire = on;
                    case "sleeping" -> player.sleeping = on;
                    case "arm" -> player.mainArm = w[2].equals("left") ? HumanoidArm.LEFT : HumanoidArm.RIGHT;
                    default -> throw new IllegalArgumentException("No such state: " + w[1]);
                }
            }
            case "spawn" -> {
                Entity mob = EntityType.m_20632_(w[1]).orElseThrow(() -> new IllegalArgumentException("No such entity: " + w[1]))
                        .m_20615_(mc.f_91073_);
                mob.setPos(0, 0, -3);
                mc.f_91073_.m_104627_(mob);
            }
            case "print" -> {
                System.out.println("[frame] main hand " + player.m_21205_() + ", off hand "
                        + player.m_21206_() + (player.m_6117_() ? ", using " + player.m_7655_() : ""));
                printClip();
                for (String drawn : mc.m_91269_().m_110104_().drawn) System.out.println("[frame]   " + drawn);
                if (screen != null) System.out.println("[screen] " + screen.m_96636_().getString() + ", drew "
                        + mc.gui.fills.size() + " fills and: " + String.join(" / ", mc.gui.texts));
            }
            case "key" -> {
                // Modifiers first, each held while the key goes: shift+, ctrl+, alt+.
                String[] keys = w[1].split("\\+");
                int key, mods = 0;
                for (int i = 0; i < keys.length - 1; i++) {
                    int bit = List.of("shift", "ctrl", "alt").indexOf(keys[i]);
                    if (bit < 0) throw new IllegalArgumentException("No such modifier: " + keys[i]);
                    mods |= 1 << bit;
                }
                try {
                    key = InputConstants.class.getField("KEY_" + keys[keys.length - 1].toUpperCase()).getInt(null);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("No such key: " + w[1]);
                }
                mc.f_91068_.mods = mods;
                if (screen != null) screen.m_7933_(key, 0, mods);
                else KeyMapping.click(key);
                mc.f_91068_.mods = 0;
            }
            case "clipboard" -> mc.f_91068_.m_90911_(line.split("\\s+", 2)[1]);
            case "char" -> {
                // A character beyond 16 bits comes as its two halves, as the game passes it on.
                if (screen != null) for (char c : w[1].toCharArray()) screen.m_5534_(c, 0);
            }
            case "scroll" -> {
                if (screen != null) screen.m_6050_(mc.mouseX, mc.mouseY, Double.parseDouble(w[1]));
            }
            // On the GUI's scale (half the window's); the mouse stays where the last of these put it.
            case "click", "drag", "release" -> {
                double x = Double.parseDouble(w[1]), y = Double.parseDouble(w[2]), dx = x - mc.mouseX, dy = y - mc.mouseY;
                mc.mouseX = x;
                mc.mouseY = y;
                if (screen == null) return;
                if (w[0].equals("click")) screen.m_6375_(x, y, 0);
                else if (w[0].equals("drag")) screen.m_7979_(x, y, 0, dx, dy);
                else screen.m_6348_(x, y, 0);
            }
            default -> throw new IllegalArgumentException("No such action: " + w[0]);
        }
    }

    private static void printClip() {
        try {
            Object handler = Class.forName("punchy.client.animation.PunchyAnimationManager").getField("POSE_HANDLER").get(null);
            Object clip = handler.getClass().getMethod("getCurrentClip").invoke(handler);
            System.out.println("[frame] clip " + (clip == null ? "none" : clip.getClass().getMethod("getName").invoke(clip)
                    + " at " + handler.getClass().getMethod("getCurrentTime").invoke(handler) + " s"));
        } catch (ReflectiveOperationException e) {
            System.out.println("[frame] clip unknown: " + e);
        }
    }

    /** Item tags are written as JSON: objects are compounds, arrays lists, true and false bytes. */
    private static Tag tag(JsonElement json) {
        if (json.isJsonObject()) {
            CompoundTag tag = new CompoundTag();
            json.getAsJsonObject().entrySet().forEach(e -> tag.m_128365_(e.getKey(), tag(e.getValue())));
            return tag;
        }
        if (json.isJsonArray()) {
            ListTag list = new ListTag();
            json.getAsJsonArray().forEach(e -> list.add(tag(e)));
            return list;
        }
        JsonPrimitive p = json.getAsJsonPrimitive();
        if (p.isBoolean()) return ByteTag.m_128266_((byte) (p.getAsBoolean() ? 1 : 0));
        if (p.isString()) return StringTag.m_129297_(p.getAsString());
        return IntTag.m_128679_(p.getAsInt());
    }
}
