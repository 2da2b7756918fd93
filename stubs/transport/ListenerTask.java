// Stand-in for an RPC transport's ready notification (kept dead branch of app.scar.adapter.TaskRunner2).
package transport;

public class ListenerTask {
    public Listener listener;

    public interface Listener {
        void onReady();
    }
}
