// Stand-in for an SDK logger interface (kept dead branch of perf.log.EventHandler).
package u2;

import java.util.logging.Level;

public interface LevelLogger {
    void logWithThrowable(Level level, String message, Throwable throwable);

    void logMessage(Level level, String message);
}
