// Stand-in for a download library's failure post (kept dead branch of app.bridge.TaggedHolder).
package dispatch;

import download.DownloadTask;

import java.io.IOException;

public final class FailureCallbackRunnable implements Runnable {
    public final DownloadTask task;
    public final int stage;
    public final IOException error;

    public FailureCallbackRunnable(DownloadTask task, int stage, IOException error, int kind) {
        this.task = task;
        this.stage = stage;
        this.error = error;
    }

    @Override
    public void run() {
        task.listener.onTaskFailed(task, stage, error);
    }
}
