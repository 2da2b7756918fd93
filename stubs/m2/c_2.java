// Stand-in for an analytics connector that receives crash-reporter events (kept dead branch of notifications.TaskDispatcher).
package m2;

import android.os.Bundle;

public interface c_2 {
    void a(String origin, String name, Bundle params);
}
