package app.ads2;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import app.analytics.Analytics;

/**
 * Logs a paid event of one ad placement. The kind only tells the call sites apart; every kind
 * logs the same way, under the ad's response label and the placement key.
 */
public class PaidEventListener implements OnPaidEventListener {
    public final String responseLabel;
    public final String placementKey;
    public final int kind;

    public PaidEventListener(String responseLabel, String placementKey, int kind) {
        this.responseLabel = responseLabel;
        this.placementKey = placementKey;
        this.kind = kind;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        Analytics.logPaidEvent(adValue, responseLabel, placementKey);
    }
}
