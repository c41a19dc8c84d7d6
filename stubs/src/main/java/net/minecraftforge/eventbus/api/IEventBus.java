// Stand-in.
package net.minecraftforge.eventbus.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType,
            Consumer<T> consumer);

    /** Hands the event to every listener of its type; true when it was cancelled. */
    boolean post(Event event);

    static IEventBus create() {
        record Listener(Class<?> type, Consumer<Object> consumer) {
        }
        List<Listener> listeners = new ArrayList<>();
        return new IEventBus() {
            @Override
            public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled,
                    Class<T> eventType, Consumer<T> consumer) {
                // Priority and receiveCancelled are ignored: listeners run in adding order and
                // still get cancelled events, unlike Forge's bus.
                listeners.add(new Listener(eventType, e -> consumer.accept(eventType.cast(e))));
            }

            @Override
            public boolean post(Event event) {
                for (Listener l : List.copyOf(listeners)) {
                    if (l.type().isInstance(event)) l.consumer().accept(event);
                }
                return event.isCanceled();
            }
        };
    }
}
