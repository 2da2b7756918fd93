// Stand-in for an SDK clock (kept dead branch of perf.log.EventHandler).
package fa;

public class Clock {
    public Clock(int kind) {
    }

    public long getTime() {
        return System.currentTimeMillis();
    }
}
