// Stand-in for a task runner's scheduler (kept dead branch of app.scar.adapter.TaskRunner2).
package scheduling;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * nextTask polls without waiting; runTask runs the job on the calling thread.
 */
public class TaskScheduler {
    public static final Logger logger = Logger.getLogger(TaskScheduler.class.getName());
    public final Backend backend = new Backend();
    public final ArrayDeque<ScheduledJob> queue = new ArrayDeque<>();

    public ScheduledJob nextTask() {
        return queue.poll();
    }

    public static void runTask(TaskScheduler scheduler, ScheduledJob job) {
        job.run();
    }

    public static class Backend {
        public Executor executor;
    }
}
