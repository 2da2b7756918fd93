// Stand-in for a crash reporter's analytics event receiver (kept dead branch of notifications.TaskDispatcher).
package y2;

import android.os.Bundle;

public interface a_2 {
    void g(Bundle params);
}
