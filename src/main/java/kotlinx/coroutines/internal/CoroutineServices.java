/*
 * Builds SERVICES once, when the class loads, as a list holding a single FallbackServiceImpl. Any
 * Throwable raised while building the array is rethrown as ServiceConfigurationError, with the
 * cause kept, and that error aborts the class initialization.
 */
package kotlinx.coroutines.internal;

import collections.CollectionUtils;
import core.ServiceFactory;
import services.FallbackServiceImpl;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class CoroutineServices {
    public static final List SERVICES;

    static {
        Iterator iterator;
        try {
            iterator = Arrays.asList(new ServiceFactory[]{new FallbackServiceImpl()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }

        SERVICES = CollectionUtils.toList(CollectionUtils.fromIterator(iterator));
    }
}
