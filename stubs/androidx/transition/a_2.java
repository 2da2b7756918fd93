// Stand-in for a remote configuration fetch continuation that the shrinker placed under this name (kept dead branch of app.scar.adapter.TaskRunner2).
package androidx.transition;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public class a_2 implements Continuation<List<Task<?>>, Task<Object>> {
    public a_2(Object owner, Task<?> first, Task<?> second, int kind) {
    }

    @Override
    public Task<Object> then(Task<List<Task<?>>> task) {
        return Tasks.forResult(null);
    }
}
