// Stand-in for Forge's event bus: calls the static @SubscribeEvent methods that take an event.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {
    private final Set<Method> listeners = new LinkedHashSet<>();

    public void register(Object target) {
        // Accepts only a Class, unlike Forge, which also registers an object's instance listener
        // methods.
        for (Method method : ((Class<?>) target).getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) listeners.add(method);
        }
    }

    public void post(Event event) {
        try {
            for (Method listener : listeners) {
                if (listener.getParameterTypes()[0].isInstance(event)) listener.invoke(null, event);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
