// Stand-in for an event transport's scheduling flags (kept dead branch of perf.log.EventHandler).
package v1;

public enum Flag {
    NETWORK_UNMETERED, DEVICE_IDLE, DEVICE_CHARGING
}
