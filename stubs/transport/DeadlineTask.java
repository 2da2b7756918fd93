// Stand-in for an RPC transport's deadline timer (kept dead branch of app.scar.adapter.TaskRunner2).
package transport;

public abstract class DeadlineTask {
    public abstract void fire();
}
