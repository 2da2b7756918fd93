package notifications;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's event bus: greenrobot's EventBus, installed as its default, with an index that finds
 * the methods marked with the app's own @Subscribe (greenrobot's own annotation still works).
 * EventBus does the delivery, on the main thread for ThreadMode.MAIN, and keeps the sticky events.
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
        bus = EventBus.builder().addIndex(new AppSubscriberIndex()).installDefaultEventBus();
        try {
            Field field = EventBus.class.getDeclaredField("stickyEvents");
            field.setAccessible(true);
            stickyEvents = (Map<Class<?>, Object>) field.get(bus);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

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

    /**
     * Answers EventBus for each class of a subscriber; a class without the app's annotation gets
     * null, so EventBus searches it for its own annotation.
     */
    static final class AppSubscriberIndex implements SubscriberInfoIndex {
        @Override
        public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
            final List<SubscriberMethod> methods = new ArrayList<>();
            for (Method method : subscriberClass.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe != null && method.getParameterTypes().length == 1) {
                    methods.add(new SubscriberMethod(method, method.getParameterTypes()[0],
                            subscribe.threadMode(), 0, subscribe.sticky()));
                }
            }
            if (methods.isEmpty()) {
                return null;
            }
            return new SubscriberInfo() {
                @Override
                public Class<?> getSubscriberClass() {
                    return subscriberClass;
                }

                @Override
                public SubscriberMethod[] getSubscriberMethods() {
                    return methods.toArray(new SubscriberMethod[0]);
                }

                @Override
                public SubscriberInfo getSuperSubscriberInfo() {
                    return null;
                }

                @Override
                public boolean shouldCheckSuperclass() {
                    return true;
                }
            };
        }
    }
}
