// Stand-in.
package net.minecraft.server.packs.resources;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    /** getNamespaces */
    java.util.Set<String> m_7187_();

    /** getResource: the top pack's file. */
    Optional<Resource> m_213713_(ResourceLocation id);

    /** getResourceStack: the file from every pack that has it, lowest first. */
    List<Resource> m_213829_(ResourceLocation id);

    /** listResources: files under a folder, in every namespace, filtered by their location. */
    Map<ResourceLocation, Resource> m_214159_(String folder, Predicate<ResourceLocation> filter);
}
