// Stand-in for a remote configuration fetch continuation that the shrinker placed under this name (kept dead branch of app.scar.adapter.TaskRunner2).
package androidx.privacysandbox.ads.adservices.java.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.List;

public class a_2 implements Continuation<List<Task<?>>, Object> {
    public a_2(int kind, Object owner, Task<?> task) {
    }

    @Override
    public Object then(Task<List<Task<?>>> task) {
        return null;
    }
}
