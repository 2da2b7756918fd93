// Stand-in for a DI library's null check (kept dead branch of notifications.TaskDispatcher).
package g2;

public final class g_2 {
    public static void f(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }
}
