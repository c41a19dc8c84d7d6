package punchy.client.api;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Lists the clip files under {@code punchy/animations} in every namespace, so that clips of
 * other namespaces join the client's clip table.
 */
public final class McClipFiles {
    private McClipFiles() {}

    private static final Logger LOG = LoggerFactory.getLogger("Punchy");

    /** Adds every clip of other namespaces present in the resources to the client's clip table. */
    public static void addOtherNamespaces(ResourceManager manager, Map<?, Boolean> found) {
        // Nothing is listed when either argument is null.
        if (manager == null || found == null) return;
        try {
            // The raw view lets ResourceLocation keys go into the wildcard map. Every key added
            // here is a ResourceLocation.
            Map raw = found;
            Map<ResourceLocation, Resource> more = manager.m_214159_("punchy/animations",
                    id -> id.m_135815_().startsWith("punchy/animations/")
                            && id.m_135815_().endsWith(".json"));
            // putIfAbsent keeps any entry already in the table, together with its value.
            for (ResourceLocation id : more.keySet()) raw.putIfAbsent(id, Boolean.TRUE);
        } catch (RuntimeException e) {
            LOG.warn("Punchy: could not list the clip files of other namespaces: {}", e.toString());
        }
    }
}
