// Stand-in for a tracing scope (kept dead branch of app.dispatch2.FailureListener).
package fa;

public final class b {
    public static final Object a = new Object();

    public static void c() {
    }
}
