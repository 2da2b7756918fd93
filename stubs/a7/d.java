// Stand-in for a download library's registry of task infos (kept dead branch of notifications.TaskDispatcher).
package a7;

import java.util.HashMap;
import java.util.Map;

public class d {
    private static final d INSTANCE = new d();
    public final Store c = new Store();

    public static d b() {
        return INSTANCE;
    }

    public static class Store {
        public final Map<Integer, Object> a = new HashMap<>();
    }
}
