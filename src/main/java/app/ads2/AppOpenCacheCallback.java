/*
 * Records the result of one app-open load: success stores the ad and its load time in the
 * manager's shared cache under the placement, and either outcome clears the placement from
 * loadingPlacements.
 */
package app.ads2;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenCacheCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdManager manager;
    public final String placement;

    public AppOpenCacheCallback(AdManager adManager, String str) {
        this.manager = adManager;
        this.placement = str;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        this.manager.loadingPlacements.remove(this.placement);
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        super.onAdLoaded(appOpenAd);
        CachedAd cachedAd = new CachedAd();
        // nativeAd stays null in this entry, so takeNativeAd on this key removes it and returns
        // null.
        cachedAd.appOpenAd = appOpenAd;
        cachedAd.loadTime = System.currentTimeMillis();
        AdManager adManager = this.manager;
        // Stored before the loading mark is cleared, so the placement is never neither loading nor
        // cached.
        adManager.cachedNativeAds.put(this.placement, cachedAd);
        adManager.loadingPlacements.remove(this.placement);
    }
}
