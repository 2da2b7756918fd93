package app.analytics;

import android.os.Bundle;

import com.google.android.gms.ads.AdValue;

/**
 * The event log under the name the ad code uses, with the ad revenue event; see
 * analytics.Analytics.
 */
public final class Analytics extends analytics.Analytics {
    private Analytics() {
    }

    /** Logs the revenue of one ad impression under the given event name. */
    public static void logPaidEvent(AdValue value, String adSource, String event) {
        Bundle params = new Bundle();
        params.putLong("value_micros", value.getValueMicros());
        params.putString("currency", value.getCurrencyCode());
        params.putString("ad_source", adSource);
        logEventWithParams(event, params);
    }
}
