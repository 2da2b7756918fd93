// Stand-in for Google Mobile Ads' OnPaidEventListener (SDK not served).
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
