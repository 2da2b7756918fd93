// Stand-in for InMobi's InMobiSdk (SDK not served): the SDK never starts here, so it takes no consent update.
package com.inmobi.sdk;

import org.json.JSONObject;

public final class InMobiSdk {
    private InMobiSdk() {
    }

    public static boolean isSDKInitialized() {
        return false;
    }

    public static void updateGDPRConsent(JSONObject consent) {
    }
}
