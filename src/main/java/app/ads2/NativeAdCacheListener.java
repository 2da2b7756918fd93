/*
 * Stores each loaded native ad in the shared AdManager cache under the id this listener was built
 * with, replacing any earlier entry and restarting its age from now.
 */
package app.ads2;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdCacheListener implements NativeAd.OnNativeAdLoadedListener {
    public final String placement;

    public NativeAdCacheListener(String str) {
        this.placement = str;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        CachedAd cachedAd = new CachedAd();
        cachedAd.loadTime = System.currentTimeMillis();
        cachedAd.nativeAd = nativeAd;
        AdManager.getInstance().cachedNativeAds.put(this.placement, cachedAd);
    }
}
