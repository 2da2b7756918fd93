// Stand-in for a crash reporter's analytics-event logger interface (kept dead branch of perf.log.EventHandler).
package y2;

import android.os.Bundle;

public interface CrashEventLogger {
    void logCrashEvent(Bundle event);
}
