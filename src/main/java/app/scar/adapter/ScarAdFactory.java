/*
 * Builds banner, interstitial and rewarded SCAR ads and starts loading them on the main thread.
 * When variant is 0 it uses the legacy ad classes; for any other variant it uses the current ones.
 * Each method creates the ad with the shared context, metadata, signals store and error handler.
 * It attaches a listener that forwards events to the handler passed in, then posts a task to
 * MainThread instead of loading inline. Interstitial and rewarded loads run through TaskRunner
 * with type codes 0 to 3, which select the matching ad class and callback there.
 */
package app.scar.adapter;

import android.content.Context;

import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.e;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

import currentsignals.SignalsStore;

import java.util.concurrent.ConcurrentHashMap;

import legacysignals.LegacySignalsStore;

import scarcurrent.BannerAd;
import scarcurrent.BannerListener;
import scarcurrent.FullscreenAd;
import scarcurrent.InterstitialListener;
import scarcurrent.RewardedListener;

import scarlegacy.LegacyBannerAd;
import scarlegacy.LegacyBannerListener;
import scarlegacy.LegacyFullscreenAd;
import scarlegacy.LegacyInterstitialListener;
import scarlegacy.LegacyRewardedListener;

import scarmodel.ScarAdMetadata;
import scarmodel.ScarSettings;

import streams.StreamUtils;

import util.MainThread;

public final class ScarAdFactory implements e {

    public StreamUtils streamUtils;

    public ScarSettings settings;

    /**
     * Typed as Object because its class depends on variant: a LegacySignalsStore for variant 0 and
     * a SignalsStore otherwise. Every factory method casts it, so a store of the wrong class makes
     * that method throw ClassCastException.
     */
    public Object signalsStore;

    /**
     * Fixed at construction. In all three factory methods, 0 selects the legacy classes and every
     * other value selects the current ones.
     */
    public final int variant;

    public final ConcurrentHashMap loadedAds;

    /**
     * Handed unchanged to every ad this factory creates.
     */
    public final com.unity3d.scar.adapter.common.c_2 errorHandler;

    public ScarAdFactory(com.unity3d.scar.adapter.common.c_2 errorHandler, int variant) {
        this.variant = variant;
        this.loadedAds = new ConcurrentHashMap<>();
        this.errorHandler = errorHandler;
    }

    /**
     * Prepares a banner of the given width and height, bound to bannerView and backed by a fresh
     * AdView. It then posts a DeferredTask so the load runs on the main thread. The task code is 0
     * for the legacy banner and 6 for the current one.
     */
    @Override
    public final void a(Context context, BannerView bannerView, ScarAdMetadata metadata, int width, int height, ScarBannerAdHandler scarBannerAdHandler) {
        switch (this.variant) {
            case 0:
                {
                    LegacyBannerAd legacyBannerAd = new LegacyBannerAd(context, metadata, (LegacySignalsStore) this.signalsStore, this.errorHandler, 0);
                    legacyBannerAd.bannerView = bannerView;
                    legacyBannerAd.width = width;
                    legacyBannerAd.height = height;
                    legacyBannerAd.adView = new AdView(context);
                    legacyBannerAd.listener = new LegacyBannerListener(scarBannerAdHandler, legacyBannerAd);
                    MainThread.post(new DeferredTask(legacyBannerAd, 0));
                    return;
                }
            default:
                {
                    BannerAd bannerAd = new BannerAd(context, metadata, (SignalsStore) this.signalsStore, this.errorHandler, 1);
                    bannerAd.bannerView = bannerView;
                    bannerAd.width = width;
                    bannerAd.height = height;
                    bannerAd.adView = new AdView(context);
                    bannerAd.listener = new BannerListener(scarBannerAdHandler, bannerAd);
                    MainThread.post(new DeferredTask(bannerAd, 6));
                    return;
                }
        }
    }

    /**
     * Creates an interstitial and posts a TaskRunner whose owner is this factory, subject is the
     * ad and extra is the metadata. Type 0 makes the runner load the legacy ad with a
     * TaskCallback; type 2 loads the current ad the same way.
     */
    @Override
    public final void b(Context context, ScarAdMetadata metadata, ScarInterstitialAdHandler scarInterstitialAdHandler) {
        switch (this.variant) {
            case 0:
                {
                    LegacyFullscreenAd legacyAd = new LegacyFullscreenAd(context, metadata, (LegacySignalsStore) this.signalsStore, this.errorHandler, 0);
                    legacyAd.listener = new LegacyInterstitialListener(scarInterstitialAdHandler, legacyAd);
                    MainThread.post(new TaskRunner(this, legacyAd, metadata, 0));
                    return;
                }
            default:
                {
                    FullscreenAd fullscreenAd = new FullscreenAd(context, metadata, (SignalsStore) this.signalsStore, this.errorHandler, 0);
                    fullscreenAd.listener = new InterstitialListener(scarInterstitialAdHandler, fullscreenAd);
                    MainThread.post(new TaskRunner(this, fullscreenAd, metadata, 2));
                    return;
                }
        }
    }

    /**
     * Follows the interstitial path, but with rewarded listeners and a final ad constructor
     * argument of 1. TaskRunner types 1 and 3 load these ads with a LoadCallback instead of a
     * TaskCallback.
     */
    @Override
    public final void c(Context context, ScarAdMetadata metadata, ScarRewardedAdHandler scarRewardedAdHandler) {
        switch (this.variant) {
            case 0:
                {
                    LegacyFullscreenAd legacyAd = new LegacyFullscreenAd(context, metadata, (LegacySignalsStore) this.signalsStore, this.errorHandler, 1);
                    legacyAd.listener = new LegacyRewardedListener(scarRewardedAdHandler, legacyAd);
                    MainThread.post(new TaskRunner(this, legacyAd, metadata, 1));
                    return;
                }
            default:
                {
                    FullscreenAd fullscreenAd = new FullscreenAd(context, metadata, (SignalsStore) this.signalsStore, this.errorHandler, 1);
                    fullscreenAd.listener = new RewardedListener(scarRewardedAdHandler, fullscreenAd);
                    MainThread.post(new TaskRunner(this, fullscreenAd, metadata, 3));
                    return;
                }
        }
    }
}
