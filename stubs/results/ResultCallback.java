// Stand-in for an SDK result callback (kept dead branch of app.scar.adapter.TaskRunner2).
package results;

public interface ResultCallback {
    void deliver(Object result);
}
