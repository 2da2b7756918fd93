// Stand-in for AppLovin's AppLovinPrivacySettings (SDK not served): there is no SDK to pass the consent to.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean consent, Context context) {
    }
}
