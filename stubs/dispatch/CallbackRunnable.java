// Stand-in for a download library's callback post (kept dead branch of app.bridge.TaggedHolder): carries the result to the task's listener, which the stand-in has none of.
package dispatch;

import checkpoint.TaskCheckpoint;
import download.DownloadTask;

import java.util.Map;

public final class CallbackRunnable implements Runnable {
    public final DownloadTask task;

    public CallbackRunnable(DownloadTask task, int code, Map<?, ?> headers) {
        this.task = task;
    }

    public CallbackRunnable(DownloadTask task, Map<?, ?> headers, int kind) {
        this.task = task;
    }

    public CallbackRunnable(DownloadTask task, TaskCheckpoint checkpoint, int block) {
        this.task = task;
    }

    @Override
    public void run() {
    }
}
