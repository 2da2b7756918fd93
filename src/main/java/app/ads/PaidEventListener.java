/*
 * Forwards ad revenue events to Analytics.logPaidEvent with the stored placement name and a label
 * chosen by type. Type 0 uses the app-open label and every other type uses the second label.
 */
package app.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import app.analytics.Analytics;

public class PaidEventListener implements OnPaidEventListener {
    public final int type;
    /**
     * Stays null when the no-argument constructor is used, and onPaidEvent then passes that null
     * on.
     */
    public String placementName;

    public PaidEventListener() {
        // Type 3 has no case of its own, so these listeners use the default label and the default
        // toString.
        this.type = 3;
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 2:
                StringBuilder sb = new StringBuilder();
                sb.append("<");
                return androidx.constraintlayout.core.a_2.f('>', this.placementName, sb);
            default:
                return super.toString();
        }
    }

    public PaidEventListener(String str, int i) {
        this.type = i;
        this.placementName = str;
    }

    @Override // com.google.android.gms.ads.OnPaidEventListener
    public void onPaidEvent(AdValue adValue) {
        switch (this.type) {
            case 0:
                Analytics.logPaidEvent(adValue, this.placementName, "event_open_app_ad");
                return;
            default:
                Analytics.logPaidEvent(adValue, this.placementName, "sticker_back");
                return;
        }
    }
}
