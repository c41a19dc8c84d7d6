// Stand-in.
package net.minecraftforge.client.event;

import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraftforge.eventbus.api.Event;

public class RegisterClientReloadListenersEvent extends Event {
    private final ReloadableResourceManager manager;

    public RegisterClientReloadListenersEvent(ReloadableResourceManager manager) {
        this.manager = manager;
    }

    public void registerReloadListener(PreparableReloadListener listener) {
        manager.registerReloadListener(listener);
    }
}
