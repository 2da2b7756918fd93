// Stand-in for a download library's per-task records (kept dead branch of notifications.TaskDispatcher).
package z6;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

import a7.c_2;

public class a_2 {
    private static final Map<c_2, Record> RECORDS = new WeakHashMap<>();

    /** The record of this task, or null when it has none. */
    public static synchronized Record a(c_2 task) {
        return RECORDS.get(task);
    }

    public static class Record {
        public c_2 a;
        public final ArrayList<Object> c = new ArrayList<>();
        public final Tracker h = new Tracker();
        public long total = -1L;

        /** The total size, -1 when unknown. */
        public long a() {
            return total;
        }

        public Object b() {
            return a;
        }
    }

    public static class Tracker {
        public long a;
        public final AtomicLong b = new AtomicLong();
        public final AtomicLong c = new AtomicLong();
        public final Lock d = new Lock();
        public long e;
    }

    public static class Lock {
        public long a;
    }
}
