// Stand-in for an RPC transport's retrying stream (kept dead branch of app.scar.adapter.TaskRunner2).
package transport;

public abstract class RetryingStream {
    public boolean cancelled;
    public ListenerTask.Listener listener;

    public abstract void drain(Object substream);
}
