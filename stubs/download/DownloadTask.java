// Stand-in for a download library's task (kept dead branch of app.bridge.TaggedHolder).
package download;

import java.io.IOException;

public class DownloadTask {
    public int id;
    public boolean autoCallbackToUiThread;
    public Listener listener;

    public interface Listener {
        void onTaskFailed(DownloadTask task, int stage, IOException e);
    }
}
