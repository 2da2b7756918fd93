// Stand-in for a crash reporter's session settings (kept dead branch of perf.log.EventHandler).
package g5;

public class SessionSettings {
    public final int maxCustomExceptionEvents;

    public SessionSettings(int maxCustomExceptionEvents) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
    }
}
