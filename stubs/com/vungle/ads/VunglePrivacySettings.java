// Stand-in for Vungle's VunglePrivacySettings (SDK not served): there is no SDK to pass the GDPR status to.
package com.vungle.ads;

public final class VunglePrivacySettings {
    private VunglePrivacySettings() {
    }

    public static void setGDPRStatus(boolean optIn, String consentMessageVersion) {
    }
}
