/*
 * A single shared manager that loads ads ahead of time and hands each one to the screen that shows
 * it. Native and app-open ads sit in cachedNativeAds under the id they were requested with,
 * stamped with a load time so isFresh and isStale can age them, while banners sit in a pool keyed
 * by unit id. Unit ids come from remote config under "ad_" plus the placement name, falling back
 * to the defaults set in the constructor. Each take method removes what it returns, so a loaded ad
 * reaches one caller, and attaches a paid-event listener labelled by getPlacementKey's reverse
 * lookup.
 */
package app.ads2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.ads.PaidEventListener;

import com.google.ads.mediation.openwrap.AdMobOpenWrapBannerCustomEventAdapter;
import com.google.ads.mediation.openwrap.AdMobOpenWrapInterstitialCustomEventAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.elrerel.illusion.himoji.main.MainActivity;
import com.elrerel.illusion.himoji.main.MainApplication;

import app.ads.AdClickListener;
import app.sticker.BrowserUtils;
import config.AppConfig;
import app.callback.InterstitialLoadCallback;
import remote.RemoteConfig;
import app.analytics.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AdManager {
    public static AdManager instance;
    public static AdSize bannerSize;
    public static int loadCount;
    /**
     * Native and app-open ads keyed by the id they were loaded under; the load callbacks write
     * entries, and isFresh, isStale and takeNativeAd read or remove them.
     */
    public final HashMap<String, CachedAd> cachedNativeAds = new HashMap<>();
    /**
     * Ids with an app-open load in flight; AppOpenCacheCallback removes its id on success and on
     * failure.
     */
    public final ArrayList<String> loadingPlacements = new ArrayList<>();
    // The name MainActivity uses for the app-open ids being loaded: the same list.
    public final ArrayList<String> loadingAppOpenIds = loadingPlacements;
    /**
     * Fallback unit id for each placement name, used when remote config returns an empty value;
     * getPlacementKey also searches its values to map an id back to a name.
     */
    public final HashMap<String, String> defaultAdIds = new HashMap<>();
    /**
     * Preloaded banners keyed by ad unit id; a later preload for the same id replaces the earlier
     * view.
     */
    public final HashMap<String, AdView> banners = new HashMap<>(2);
    /**
     * Held until takeInterstitial hands it out; while it is non-null, preloadInterstitial returns
     * without loading.
     */
    public InterstitialAd interstitialAd = null;
    /**
     * Counter moved by incrementPending and decrementPending; it does not drop below zero.
     */
    public int pendingInterstitials = 0;

    public AdManager() {
        defaultAdIds.put("Splash_ad", "YOUR_SPLASH_AD_UNIT_ID");
        defaultAdIds.put("sticker_detail_banner", "YOUR_STICKER_DETAIL_BANNER_AD_UNIT_ID");
        defaultAdIds.put("sticker_download", "YOUR_STICKER_DOWNLOAD_AD_UNIT_ID");
        defaultAdIds.put("quit_app_banner_ad", "YOUR_QUIT_APP_BANNER_AD_UNIT_ID");
        defaultAdIds.put("sticker_list_banner", "YOUR_STICKER_LIST_BANNER_AD_UNIT_ID");
        defaultAdIds.put("sticker_back", "YOUR_STICKER_BACK_AD_UNIT_ID");
        defaultAdIds.put("download_banner_ad", "YOUR_DOWNLOAD_BANNER_AD_UNIT_ID");
        defaultAdIds.put("sticker_enter_dialog_banner", "YOUR_STICKER_ENTER_DIALOG_BANNER_AD_UNIT_ID");
        defaultAdIds.put("sticker_list_big_banner", "YOUR_STICKER_LIST_BIG_BANNER_AD_UNIT_ID");
        defaultAdIds.put("search_bottom_ad", "YOUR_SEARCH_BOTTOM_AD_UNIT_ID");
        defaultAdIds.put("sticker_detail_rel_banner", "YOUR_STICKER_DETAIL_REL_BANNER_AD_UNIT_ID");
        defaultAdIds.put("sticker_detail_rel_download", "YOUR_STICKER_DETAIL_REL_DOWNLOAD_AD_UNIT_ID");
        defaultAdIds.put("sticker_detail_rel_list_big_banner", "YOUR_STICKER_DETAIL_REL_LIST_BIG_BANNER_AD_UNIT_ID");
        defaultAdIds.put("YOUR_APP_OPEN_AD_UNIT_ID", "YOUR_APP_OPEN_AD_UNIT_ID");
        defaultAdIds.put("event_open_app_ad", "YOUR_EVENT_OPEN_APP_AD_UNIT_ID");
    }

    /**
     * Builds the request used for pooled banners, carrying an extras bundle keyed to the banner
     * custom-event adapter class; native loads use a plain request instead.
     */
    public static AdRequest createAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        Bundle bundle = new Bundle();
        bundle.putInt("network_timeout", 5);
        builder.addNetworkExtrasBundle(AdMobOpenWrapBannerCustomEventAdapter.class, bundle);
        return builder.build();
    }

    public final boolean hasBanner(String placement) {
        return banners.get(placement) != null;
    }

    /**
     * Creates the shared manager on first use; the second null check under the class lock stops
     * two threads that both saw null from each creating one.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts a native load for the given unit id; NativeAdCacheListener stores the result under
     * that same id, replacing any earlier entry. Nothing is returned, so callers check isFresh or
     * call takeNativeAd later.
     */
    public static void loadNativeAd(String str) {
        new AdLoader.Builder(MainApplication.appContext, str).forNativeAd(new NativeAdCacheListener(str)).withAdListener(new AdClickListener(2)).withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(1).build()).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Prefers the activity MainActivity reports as active, and falls back to the application
     * context when that is null or the lookup throws.
     */
    public static Context getContext() {
        try {
            if (MainActivity.getActiveContext() != null) {
                return MainActivity.getActiveContext();
            }
        } catch (Exception unused) {
        }
        return MainApplication.appContext;
    }

    /**
     * Guarded so repeated calls stop at zero, e.g. 1 becomes 0 and then stays 0.
     */
    public final void decrementPending() {
        int i2 = this.pendingInterstitials;
        if (i2 > 0) {
            this.pendingInterstitials = i2 - 1;
        }
    }

    /**
     * Reads the stored click total, adds one and logs a bucketed event before saving: a stored 2
     * becomes 3 and logs EVENT_CLICK_BC_3, and a stored 5 becomes 6 and logs EVENT_CLICK_BC_GT_3.
     * EVENT_CLICK_BC is logged on every call.
     */
    public static void countBannerClick() {
        long j2 = BrowserUtils.prefs.getLong("bc_click_count_key", 0L);
        long j3 = j2 + 1;
        if (j3 == 1) {
            Analytics.logEvent("EVENT_CLICK_BC_1");
        } else if (j3 == 2) {
            Analytics.logEvent("EVENT_CLICK_BC_2");
        } else if (j3 == 3) {
            Analytics.logEvent("EVENT_CLICK_BC_3");
        } else if (j3 > 3) {
            Analytics.logEvent("EVENT_CLICK_BC_GT_3");
        }
        BrowserUtils.putLong("bc_click_count_key", j3);
        Analytics.logEvent("EVENT_CLICK_BC");
    }

    public final void incrementPending() {
        this.pendingInterstitials++;
    }

    // A cached ad is usable for up to three hours; older entries are dropped.
    public final boolean isFresh(String str) {
        long j2;
        long currentTimeMillis;
        // A missing key returns false without touching the map, while an expired entry is also
        // removed so later lookups miss it. Example: an ad loaded two hours ago is 7,200,000 ms
        // old, below 10,800,000, so it is fresh; at three hours or more it is dropped.
        if (this.cachedNativeAds.containsKey(str)) {
            CachedAd cachedAd = this.cachedNativeAds.get(str);
            if (cachedAd != null) {
                j2 = cachedAd.loadTime;
                currentTimeMillis = System.currentTimeMillis() - j2;
                if (currentTimeMillis < 10800000L) {
                    return true;
                }
                this.cachedNativeAds.remove(str);
            }
        }
        return false;
    }

    // True when nothing is cached or the cached ad is at least an hour old.
    public final Boolean isStale(String str) {
        // Only reads, never removes: an entry exactly 3,600,000 ms old already counts as stale,
        // and a missing entry counts as stale too.
        if (this.cachedNativeAds.get(str) != null) {
            return System.currentTimeMillis() - this.cachedNativeAds.get(str).loadTime >= 3600000L;
        }
        return true;
    }

    /**
     * Only the four banner placements below are looked up in remote config; any other name keeps
     * the empty string and goes straight to defaultAdIds, which gives null for a name it lacks.
     * Example: "sticker_list_banner" with an empty remote value returns
     * YOUR_STICKER_LIST_BANNER_AD_UNIT_ID.
     */
    public final String getBannerId(String str) {
        String stringValue = "";
        if (str.equals("sticker_list_banner")) {
            AppConfig.getInstance().getClass();
            stringValue = RemoteConfig.getInstance().getStringValue("ad_sticker_list_banner");
        } else if (str.equals("sticker_detail_banner")) {
            AppConfig.getInstance().getClass();
            stringValue = RemoteConfig.getInstance().getStringValue("ad_sticker_detail_banner");
        } else if (str.equals("quit_app_banner_ad")) {
            AppConfig.getInstance().getClass();
            stringValue = RemoteConfig.getInstance().getStringValue("ad_quit_app_banner_ad");
        } else if (str.equals("download_banner_ad")) {
            AppConfig.getInstance().getClass();
            stringValue = RemoteConfig.getInstance().getStringValue("ad_download_banner_ad");
        }
        return TextUtils.isEmpty(stringValue) ? this.defaultAdIds.get(str) : stringValue;
    }

    /**
     * Reverse lookup from a unit id to the placement whose default it is; the first match in
     * HashMap iteration order wins, and an empty, null or unmatched id gives "UNKNOW". Only
     * default values are searched, so an id that came from remote config also gives "UNKNOW".
     */
    public final String getPlacementKey(String str) {
        if (!TextUtils.isEmpty(str)) {
            for (Map.Entry entry : this.defaultAdIds.entrySet()) {
                if (str.equals(entry.getValue())) {
                    return (String) entry.getKey();
                }
            }
        }
        return "UNKNOW";
    }

    /**
     * Same lookup as getBannerId for the two placements "Splash_ad" and "sticker_download"; every
     * other name returns its default or null.
     */
    public final String getSplashId(String str) {
        String str2 = "";
        if (str.equals("Splash_ad")) {
            AppConfig.getInstance().getClass();
            str2 = RemoteConfig.getInstance().getStringValue("ad_Splash_ad");
        } else if (str.equals("sticker_download")) {
            AppConfig.getInstance().getClass();
            str2 = RemoteConfig.getInstance().getStringValue("ad_sticker_download");
        }
        return TextUtils.isEmpty(str2) ? this.defaultAdIds.get(str) : str2;
    }

    /**
     * Remote value for "ad_event_open_app_ad", or the event_open_app_ad default when that is
     * empty.
     */
    public final String getEventOpenAppId() {
        AppConfig.getInstance().getClass();
        String stringValue = RemoteConfig.getInstance().getStringValue("ad_event_open_app_ad");
        return TextUtils.isEmpty(stringValue) ? this.defaultAdIds.get("event_open_app_ad") : stringValue;
    }

    /**
     * Hands out the cached ad for the id once: the entry is removed whether or not it holds a
     * native ad, so an entry holding only an app-open ad is dropped and null is returned.
     */
    public final NativeAd takeNativeAd(String str) {
        CachedAd cachedAd = this.cachedNativeAds.get(str);
        if (cachedAd == null) {
            return null;
        }
        NativeAd nativeAd = cachedAd.nativeAd;
        this.cachedNativeAds.remove(str);
        if (nativeAd != null) {
            final String placementKey = getPlacementKey(str);
            final String responseInfo = Analytics.formatResponseInfo(nativeAd.getResponseInfo());
            nativeAd.setOnPaidEventListener(new PlacementPaidEventListener(responseInfo, placementKey, 1));
        }
        return nativeAd;
    }

    /**
     * Removes the pooled banner so it goes to one caller and labels its paid events with the
     * placement found for the unit id; a missing id returns null and changes nothing.
     */
    public final AdView takeBanner(String str) {
        AdView adView = this.banners.get(str);
        if (adView != null) {
            this.banners.remove(str);
        }
        if (adView != null) {
            final String responseInfo = Analytics.formatResponseInfo(adView.getResponseInfo());
            final String placementKey = getPlacementKey(str);
            adView.setOnPaidEventListener(new PlacementPaidEventListener(responseInfo, placementKey, 0));
        }
        return adView;
    }

    /**
     * Clears the field before returning so the next preloadInterstitial call can load a new one.
     */
    public final InterstitialAd takeInterstitial() {
        InterstitialAd interstitialAd = this.interstitialAd;
        this.interstitialAd = null;
        if (interstitialAd != null) {
            final String responseInfo = Analytics.formatResponseInfo(interstitialAd.getResponseInfo());
            interstitialAd.setOnPaidEventListener(new PaidEventListener(responseInfo, 1));
        }
        return interstitialAd;
    }

    /**
     * Creates and starts loading a banner for the unit id, pooling it at once so hasBanner is true
     * while the load is still in flight. The active activity is preferred over the context passed
     * in; with neither, nothing happens. A null size falls back to SMART_BANNER.
     */
    public final void preloadBanner(String str, Context contextWrapper, AdSize adSize) {
        Context activeContext = MainActivity.getActiveContext() != null ? MainActivity.getActiveContext() : contextWrapper;
        if (activeContext == null) {
            return;
        }
        AdView adView = new AdView(activeContext);
        if (adSize == null) {
            adSize = AdSize.SMART_BANNER;
        }
        adView.setAdSize(adSize);
        adView.setAdUnitId(str);
        // A banner that fails to load leaves the pool, so a pooled banner is one that loads or has
        // loaded: the main screen's dialogs show only then, and the screens build a fresh one.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // The two-argument remove drops the entry only if it is still this view, so a
                // newer banner preloaded under the same id survives this one's failure.
                banners.remove(str, adView);
            }
        });
        adView.loadAd(createAdRequest());
        this.banners.put(str, adView);
    }

    /**
     * Loads one interstitial unless ads are disabled or one is already held, preferring the active
     * activity over the application as context. The unit id is the remote "ad_sticker_back" value;
     * when that is empty the key is read again and then the "sticker_back" default is used.
     * InterstitialLoadCallback receives the result.
     */
    public final void preloadInterstitial(MainApplication application) {
        String stringValue;
        Context activeContext = application;
        AppConfig.getInstance().getClass();
        if (!AppConfig.isAdsEnabled() || this.interstitialAd != null) {
            return;
        }
        if (MainActivity.getActiveContext() != null) {
            activeContext = MainActivity.getActiveContext();
        }
        if (activeContext == null) {
            return;
        }
        AppConfig.getInstance().getClass();
        String stringValue2 = RemoteConfig.getInstance().getStringValue("ad_sticker_back");
        if (TextUtils.isEmpty(stringValue2)) {
            AdManager adManager = getInstance();
            adManager.getClass();
            AppConfig.getInstance().getClass();
            stringValue = RemoteConfig.getInstance().getStringValue("ad_sticker_back");
            if (TextUtils.isEmpty(stringValue)) {
                stringValue = adManager.defaultAdIds.get("sticker_back");
            }
        } else {
            stringValue = stringValue2;
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        Bundle bundle = new Bundle();
        bundle.putInt("network_timeout", 5);
        builder.addNetworkExtrasBundle(AdMobOpenWrapInterstitialCustomEventAdapter.class, bundle);
        InterstitialAd.load(activeContext, stringValue, builder.build(), new InterstitialLoadCallback(this, 1));
    }

    // Names other callers use for the members above.
    public static AdRequest buildAdRequest() {
        return createAdRequest();
    }

    public static void obtainNativeAd(String str) {
        loadNativeAd(str);
    }

    public static void preloadNativeAd(String str) {
        loadNativeAd(str);
    }

    public static Context getAppContext() {
        return getContext();
    }

    /**
     * Unlike getAppContext, this never consults the active activity.
     */
    public final Context getApplicationContext() {
        return MainApplication.appContext;
    }

    public final String getUnitId(String str) {
        return getBannerId(str);
    }

    /**
     * Removes the banner from the pool, exactly as takeBanner does.
     */
    public final AdView getCachedAdView(String str) {
        return takeBanner(str);
    }

    public final String getAdSourceName(String str) {
        return getPlacementKey(str);
    }
}
