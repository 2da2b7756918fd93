// Stand-in for a DI provider interface (kept dead branch of app.bridge.TaggedHolder).
package lazyvalues;

public interface ValueSupplier {
    Object get();
}
