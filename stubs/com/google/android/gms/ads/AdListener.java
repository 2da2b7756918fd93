// Stand-in for Google Mobile Ads' AdListener (SDK not served): banner and native load events; every method is a no-op to override.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
