// Stand-in for a task runner's log lines (kept dead branch of app.scar.adapter.TaskRunner2).
package logging;

import java.util.logging.Logger;

import scheduling.ScheduledJob;

public final class TaskLog {
    private static final Logger LOGGER = Logger.getLogger("TaskRunner");

    public static void log(ScheduledJob job, Object queue, String message) {
        LOGGER.fine(queue + " " + message + ": " + job);
    }

    public static String formatDuration(long nanos) {
        return (nanos / 1_000_000L) + " ms";
    }
}
