// Stand-in for a remote configuration source (kept dead branch of app.scar.adapter.TaskRunner2).
package fetch;

import com.google.android.gms.tasks.Task;

public interface FetchSource {
    Task<Object> startFetch();

    Task<Object> startConfigFetch();
}
