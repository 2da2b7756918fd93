package common;

/**
 * Carries one result out of a callback to the thread waiting for it.
 */
public final class ValueHolder<T> {
    /**
     * volatile makes the callback thread's write visible to the waiting thread.
     */
    public volatile T value;
}
