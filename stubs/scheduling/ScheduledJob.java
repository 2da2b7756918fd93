// Stand-in for a task runner's job (kept dead branch of app.scar.adapter.TaskRunner2).
package scheduling;

public abstract class ScheduledJob {
    public Object queue;

    public abstract void run();
}
