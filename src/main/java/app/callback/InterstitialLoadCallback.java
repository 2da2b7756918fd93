package app.callback;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ads2.AdManager;

/**
 * Keeps a loaded interstitial in the manager until takeInterstitial hands it out; a failed load
 * leaves the slot empty, so the next preloadInterstitial tries again.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdManager manager;
    public final int kind;

    public InterstitialLoadCallback(AdManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        manager.interstitialAd = interstitialAd;
    }
}
