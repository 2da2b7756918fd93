package kotlinx.coroutines.internal;

/**
 * Immutable holder for one int capacity, fixed at construction.
 */
public final class SizeConfig {
    public final int capacity;

    public SizeConfig(int capacity) {
        this.capacity = capacity;
    }
}
