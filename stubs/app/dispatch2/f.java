// Stand-in for an SDK cancellation token (kept dead branch of app.dispatch2.FailureListener).
package app.dispatch2;

public class f {
    public boolean cancelled;

    public boolean d() {
        return cancelled;
    }
}
