// Stand-in for a download library's listener bridge (kept dead branch of notifications.TaskDispatcher).
package u6;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import z6.a_2;

public class b {
    public static final Executor d = Executors.newSingleThreadExecutor();
    public final AtomicBoolean c = new AtomicBoolean();
    public Listener a;

    public void a(a_2.Record record, Exception e) {
    }

    public static class Listener {
        public Object b_4;

        public void e(a_2.Record record) {
        }
    }
}
