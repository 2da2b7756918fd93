// Stand-in for an RPC transport's reconnect timer (kept dead branch of app.scar.adapter.TaskRunner2).
package transport;

public abstract class RetryTimer {
    public Object pendingFuture;
    public Backoff backoff;

    public abstract void retry();

    public interface Backoff {
        boolean isReady();
    }
}
