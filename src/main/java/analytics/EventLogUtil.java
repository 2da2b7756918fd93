package analytics;

import android.os.Bundle;

/**
 * The event log under the name the sticker tabs use; see Analytics.
 */
public final class EventLogUtil extends Analytics {
    private EventLogUtil() {
    }

    public static void logEvent(String event, Bundle params) {
        logEventWithParams(event, params);
    }
}
