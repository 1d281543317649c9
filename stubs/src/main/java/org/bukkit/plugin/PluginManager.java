// Stand-in for the Bukkit server API: hands each event to the listener methods that take it.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final List<Consumer<Event>> handlers = new ArrayList<>();

    /** Each public @EventHandler method with one event parameter is called for events of that type. */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                Class<?> type = method.getParameterTypes()[0];
                handlers.add(event -> {
                    if (type.isInstance(event)) {
                        call(method, listener, event);
                    }
                });
            }
        }
    }

    public void callEvent(Event event) {
        for (Consumer<Event> handler : handlers) {
            handler.accept(event);
        }
    }

    /** As a server does, an error in one handler is reported and the others still run. */
    private static void call(Method method, Listener listener, Event event) {
        try {
            method.invoke(listener, event);
        } catch (InvocationTargetException e) {
            System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + method.getName());
            e.getCause().printStackTrace();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
