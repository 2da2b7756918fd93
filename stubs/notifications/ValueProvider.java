// Stand-in for a DI provider interface (kept dead branch of perf.log.EventHandler).
package notifications;

public interface ValueProvider {
    Object get();
}
