// Stand-in for an RPC library's tracer (kept dead branch of app.scar.adapter.TaskRunner2).
package tracing;

public final class Tracer {
    public static void beginTask() {
    }
}
