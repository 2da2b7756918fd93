package notifications;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The app's event bus: greenrobot's EventBus, installed as its default. EventBus finds the methods
 * marked @Subscribe, does the delivery, on the main thread for ThreadMode.MAIN, and keeps the
 * sticky events.
 */
public final class EventBusHelper {
    private static EventBusHelper instance;

    public final EventBus bus;
    /**
     * The bus's own sticky events by class. Putting an event here and then posting it is what
     * EventBus.postSticky does.
     */
    public final Map<Class<?>, Object> stickyEvents;

    @SuppressWarnings("unchecked")
    private EventBusHelper() {
        // Makes this bus the one EventBus.getDefault returns; EventBus throws if a default already
        // exists, so this must run once.
        bus = EventBus.builder().installDefaultEventBus();
        try {
            // Reads EventBus's private stickyEvents field; if the field is not found, construction
            // ends in IllegalStateException.
            Field field = EventBus.class.getDeclaredField("stickyEvents");
            field.setAccessible(true);
            stickyEvents = (Map<Class<?>, Object>) field.get(bus);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Synchronized, so the default bus is installed only once.
     */
    public static synchronized EventBusHelper getInstance() {
        if (instance == null) {
            instance = new EventBusHelper();
        }
        return instance;
    }

    public static EventBusHelper getDefault() {
        return getInstance();
    }

    public static EventBusHelper getBus() {
        return getInstance();
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
