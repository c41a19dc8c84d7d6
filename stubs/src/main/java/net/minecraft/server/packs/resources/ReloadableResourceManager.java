// Stand-in for Minecraft 1.20.1's ReloadableResourceManager (host code, not part of the mod):
// the game's own assets and the mod's come from the classpath, resource packs from folders.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class ReloadableResourceManager implements ResourceManager {
    /** The assets folders, lowest priority first. */
    private final List<Path> roots = new ArrayList<>();
    private final List<String> ids = new ArrayList<>();
    private final List<PreparableReloadListener> listeners = new ArrayList<>();

    public ReloadableResourceManager() {
        try {
            // Every classpath entry with an assets folder (the game's, the mod's) is a built-in pack.
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("assets"))) {
                Path assets;
                if (url.getProtocol().equals("jar")) {
                    FileSystem fs;
                    try {
                        fs = FileSystems.newFileSystem(url.toURI(), Map.of());
                    } catch (java.nio.file.FileSystemAlreadyExistsException e) {
                        fs = FileSystems.getFileSystem(url.toURI());
                    }
                    assets = fs.getPath("/assets");
                } else {
                    assets = Path.of(url.toURI());
                }
                roots.add(assets);
                ids.add(url.toString());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A resource pack folder (holding assets/), above the packs added before it. */
    public void addPack(Path folder) {
        roots.add(folder.resolve("assets"));
        ids.add("file/" + folder.getFileName());
    }

    /** Turns a pack folder added before off again. */
    public void removePack(Path folder) {
        int i = roots.indexOf(folder.resolve("assets"));
        roots.remove(i);
        ids.remove(i);
    }

    public void registerReloadListener(PreparableReloadListener listener) {
        listeners.add(listener);
    }

    public void reload() {
        for (PreparableReloadListener listener : listeners) {
            if (listener instanceof ResourceManagerReloadListener simple) simple.m_6213_(this);
        }
    }

    private Path file(Path root, ResourceLocation id) {
        return root.resolve(id.m_135827_()).resolve(id.m_135815_());
    }

    @Override
    public Set<String> m_7187_() {
        Set<String> namespaces = new TreeSet<>();
        for (Path root : roots) {
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> list = Files.list(root)) {
                list.filter(Files::isDirectory).forEach(ns -> namespaces.add(ns.getFileName().toString().replace("/", "")));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return namespaces;
    }

    @Override
    public Optional<Resource> m_213713_(ResourceLocation id) {
        List<Resource> stack = m_213829_(id);
        return stack.isEmpty() ? Optional.empty() : Optional.of(stack.get(stack.size() - 1));
    }

    @Override
    public List<Resource> m_213829_(ResourceLocation id) {
        List<Resource> found = new ArrayList<>();
        for (int i = 0; i < roots.size(); i++) {
            Path file = file(roots.get(i), id);
            if (Files.isRegularFile(file)) found.add(new Resource(ids.get(i), file));
        }
        return found;
    }

    @Override
    public Map<ResourceLocation, Resource> m_214159_(String folder, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> found = new HashMap<>();
        for (int i = 0; i < roots.size(); i++) {
            Path root = roots.get(i);
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> namespaces = Files.list(root)) {
                for (Path ns : (Iterable<Path>) namespaces::iterator) {
                    Path dir = ns.resolve(folder);
                    if (!Files.isDirectory(dir)) continue;
                    try (Stream<Path> files = Files.walk(dir)) {
                        for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                            String path = ns.relativize(f).toString().replace('\\', '/');
                            ResourceLocation id = ResourceLocation.m_135820_(
                                    ns.getFileName().toString().replace("/", "") + ":" + path);
                            // A higher pack replaces the same location of a lower one.
                            if (id != null && filter.test(id)) found.put(id, new Resource(ids.get(i), f));
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return new TreeMap<>(found);
    }
}
