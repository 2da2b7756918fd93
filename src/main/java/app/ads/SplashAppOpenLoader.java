/*
 * Load callback for the splash screen's app-open ad. On either outcome it first cancels the splash
 * timeout timer. It then shows the loaded ad or, on failure, goes straight to the main screen. A
 * loaded ad gets a type-1 FullScreenAdCallback pointing back at this loader and a revenue listener
 * named from its formatted response info.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.elrerel.illusion.himoji.main.SplashActivity;

import java.util.Timer;

import app.analytics.Analytics;

public final class SplashAppOpenLoader extends AppOpenAd.AppOpenAdLoadCallback {
    public final SplashActivity activity;

    public SplashAppOpenLoader(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        super.onAdLoaded(appOpenAd);
        SplashActivity splashActivity = this.activity;
        Timer timer = splashActivity.adTimeoutTimer;
        if (timer != null) {
            timer.cancel();
        }
        View view = splashActivity.loadingView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenAdCallback(this, 1));
        appOpenAd.setOnPaidEventListener(new PaidEventListener(Analytics.formatResponseInfo(appOpenAd.getResponseInfo()), 0));
        // The callbacks are attached before this check. An ad that loads after the activity has
        // begun finishing is neither stored nor shown.
        if (splashActivity.isFinishing()) {
            return;
        }
        splashActivity.appOpenAd = appOpenAd;
        appOpenAd.show(splashActivity);
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        SplashActivity splashActivity = this.activity;
        // Cancelling first keeps a still-pending SplashTimeoutTask from running after this
        // navigation.
        Timer timer = splashActivity.adTimeoutTimer;
        if (timer != null) {
            timer.cancel();
        }
        splashActivity.navigateToMain();
    }
}
