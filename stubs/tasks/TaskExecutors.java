// Stand-in for the Tasks API's executors as the app names them.
package tasks;

import androidx.arch.core.executor.a_2;

public final class TaskExecutors {
    /** Runs work on the main thread. */
    public static final a_2 executor = new a_2();
}
