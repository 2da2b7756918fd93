// Stand-in for an SDK deferred result (kept dead branch of app.scar.adapter.TaskRunner2).
package deferred;

public interface DeferredAction {
    boolean complete(Object value);
}
