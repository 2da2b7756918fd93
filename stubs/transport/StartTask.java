// Stand-in for an RPC transport's start notification (kept dead branch of app.scar.adapter.TaskRunner2).
package transport;

public class StartTask {
    public Listener listener;

    public interface Listener {
        void onStarted();
    }
}
