// Stand-in: the game's own assets and the mod's come from the classpath, resource packs from
// folders.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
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
    private final List<PreparableReloadListener> listeners = new ArrayList<>();

    public ReloadableResourceManager() {
        try {
            // Every classpath entry with an assets folder (the game's, the mod's) is a built-in pack.
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("assets"))) {
                roots.add(Path.of(url.toURI()));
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
    }

    public void removePack(Path folder) {
        roots.remove(folder.resolve("assets"));
    }

    public void registerReloadListener(PreparableReloadListener listener) {
        listeners.add(listener);
    }

    /**
     * Runs at once on the calling thread, where the game's reload takes executors, runs
     * asynchronously and returns a reload instance.
     */
    public void reload() {
        for (PreparableReloadListener listener : listeners) {
            // Only listeners of the simple kind are called, in order of registration; the game
            // reloads every registered listener.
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
                list.filter(Files::isDirectory).forEach(ns -> namespaces.add(ns.getFileName().toString()));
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
        for (Path root : roots) {
            Path file = file(root, id);
            if (Files.isRegularFile(file)) found.add(new Resource(file));
        }
        return found;
    }

    @Override
    public Map<ResourceLocation, Resource> m_214159_(String folder, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> found = new HashMap<>();
        for (Path root : roots) {
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> namespaces = Files.list(root)) {
                for (Path ns : (Iterable<Path>) namespaces::iterator) {
                    Path dir = ns.resolve(folder);
                    if (!Files.isDirectory(dir)) continue;
                    try (Stream<Path> files = Files.walk(dir)) {
                        for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                            ResourceLocation id = ResourceLocation.m_135820_(ns.getFileName() + ":" + ns.relativize(f));
                            // A higher pack replaces the same location of a lower one.
                            if (id != null && filter.test(id)) found.put(id, new Resource(f));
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
