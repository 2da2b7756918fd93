// Stand-in for an RPC transport's idle timer (kept dead branch of app.scar.adapter.TaskRunner2).
package transport;

public class IdleTask {
    public Object channel;
}
