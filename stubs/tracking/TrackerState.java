// Stand-in for an SDK tracker's state (kept dead branch of app.bridge.TaggedHolder).
package tracking;

public class TrackerState {
}
