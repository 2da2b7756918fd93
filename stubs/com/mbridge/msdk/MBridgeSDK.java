// Stand-in for Mintegral's MBridgeSDK (SDK not served): there is no SDK to pass the consent status to.
package com.mbridge.msdk;

import android.content.Context;

public class MBridgeSDK {
    public void setConsentStatus(Context context, int status) {
    }
}
