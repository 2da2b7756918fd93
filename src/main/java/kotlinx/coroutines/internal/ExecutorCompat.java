/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean) by reflection once, at
 * class load. SET_REMOVE_ON_CANCEL is null whenever the lookup throws, so callers must check it
 * for null before invoking it.
 */
package kotlinx.coroutines.internal;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class ExecutorCompat {
    public static final Method SET_REMOVE_ON_CANCEL;

    static {
        Object object;
        try {
            object = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", Boolean.TYPE);
        } catch (Throwable ignored) {
            object = null;
        }

        SET_REMOVE_ON_CANCEL = (Method) object;
    }
}
