package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.util.function.Consumer;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Stand-in for Forge's event bus. It finds the methods that carry Forge's SubscribeEvent and hands
 * dispatch on to the net.neoforged:bus library, which orders listeners by priority and stops at a
 * cancel.
 */
public interface IEventBus {
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> listener);

    /** Returns true when the event was cancelled. */
    boolean post(Event event);

    static IEventBus create() {
        net.neoforged.bus.api.IEventBus bus = BusBuilder.builder().build();
        return new IEventBus() {
            @Override
            @SuppressWarnings("unchecked")
            public void register(Object target) {
                for (Method method : target.getClass().getMethods()) {
                    SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
                    if (subscribe == null) continue;
                    bus.addListener(net.neoforged.bus.api.EventPriority.valueOf(subscribe.priority().name()),
                            false, (Class<Event>) method.getParameterTypes()[0], event -> {
                                try {
                                    method.invoke(target, event);
                                } catch (ReflectiveOperationException e) {
                                    throw new IllegalStateException(e.getCause());
                                }
                            });
                }
            }

            @Override
            public <T extends Event> void addListener(Consumer<T> listener) {
                bus.addListener(listener);
            }

            @Override
            public boolean post(Event event) {
                return bus.post(event) instanceof ICancellableEvent cancellable && cancellable.isCanceled();
            }
        };
    }
}
