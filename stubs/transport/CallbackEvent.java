// Stand-in for an RPC transport's callback event (kept dead branch of app.scar.adapter.TaskRunner2).
package transport;

public class CallbackEvent {
    public Object callback;
}
