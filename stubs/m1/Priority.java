// Stand-in for an event transport's priorities (kept dead branch of perf.log.EventHandler).
package m1;

public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
