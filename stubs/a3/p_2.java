// Stand-in for a crash reporter's report controller (kept dead branch of com.elrerel.illusion.himoji.main.data.StickerDataStore).
package a3;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

public class p_2 {
    public final Sender m = new Sender();
    public final Executor e_3 = new Executor();
    public final TaskCompletionSource<Void> q = new TaskCompletionSource<>();

    /** Prepares the stored reports; the stand-in has none. */
    public static Task<Void> a(p_2 controller) {
        return Tasks.forResult(null);
    }

    public static class Sender {
        public Task<Void> m(Object executor, Object options) {
            return Tasks.forResult(null);
        }
    }

    public static class Executor {
        public Object a;
    }
}
