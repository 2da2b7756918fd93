package analytics;

import android.os.Bundle;

import com.elrerel.illusion.himoji.main.MainApplication;
import com.google.android.gms.ads.ResponseInfo;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's event log, sent to Firebase Analytics.
 */
public class Analytics {
    protected Analytics() {
    }

    public static void logEvent(String event) {
        logEventWithParams(event, null);
    }

    public static void logEventWithParams(String event, Bundle params) {
        FirebaseAnalytics.getInstance(MainApplication.context).logEvent(event, params);
    }

    /**
     * The ad network that served an ad, which the paid-event listeners record; "" while the ad has
     * not loaded.
     */
    public static String formatResponseInfo(ResponseInfo info) {
        if (info == null || info.getMediationAdapterClassName() == null) {
            return "";
        }
        return info.getMediationAdapterClassName();
    }
}
