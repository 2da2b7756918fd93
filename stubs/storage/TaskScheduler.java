// Stand-in for Firebase Storage's task scheduler: the background threads that run uploads and URL lookups.
package storage;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class TaskScheduler {
    public static final Executor executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "FirebaseStorage");
        thread.setDaemon(true);
        return thread;
    });

    private TaskScheduler() {
    }
}
