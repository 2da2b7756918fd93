// Stand-in for a download library's shared record queue (kept dead branch of notifications.TaskDispatcher).
package u6;

import java.util.ArrayList;

public class d {
    private static final d SHARED = new d();
    public final ArrayList<Object> a = new ArrayList<>();

    public static d a() {
        return SHARED;
    }
}
