// Stand-in for a DI provider interface (kept dead branch of notifications.TaskDispatcher).
package ga;

public interface a_2<T> {
    T get();
}
