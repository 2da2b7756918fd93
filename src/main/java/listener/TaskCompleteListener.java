package listener;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Logs how a background write ended; kind 3 is the push-token save, whose result needs no action.
 */
public final class TaskCompleteListener<T> implements OnCompleteListener<T> {
    public final int kind;

    public TaskCompleteListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task<T> task) {
        // A failure is only logged, with kind and the task's exception; success does nothing.
        if (!task.isSuccessful()) {
            Log.w("TaskCompleteListener", "write " + kind + " failed", task.getException());
        }
    }
}
