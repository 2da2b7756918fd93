// Stand-in for a crash reporter's settings request (kept dead branch of perf.log.EventHandler).
package f4;

public class SettingsRequest {
}
