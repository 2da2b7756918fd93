/*
 * Splash screen that decides whether to show an app-open ad before the main screen. On first run
 * it goes straight to the main screen and sets the oldUser flag. On later starts it shows a fresh
 * cached ad, or else loads one with a 7-second timeout task. navigateToMain uses the navigated
 * flag to run navigation at most once. A hot launch started from MainActivity's foreground event
 * just finishes, which shows the main screen again. An invite stickerId is passed on as an extra.
 */
package com.elrerel.illusion.himoji.main;

import app.ads2.AdManager;
import app.ads2.CachedAd;

import analytics.Analytics;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.elrerel.illusion.himoji.R;

import config.AppConfig;

import java.util.HashMap;
import java.util.Timer;

import app.ads.FullScreenAdCallback;
import app.ads.SplashAppOpenLoader;
import app.ads.SplashTimeoutTask;

import paid.PaidEventLogger;

import remote.RemoteConfig;

import router.RouteBuilder;

import app.sticker.BrowserUtils;

public class SplashActivity extends BaseActivity {
    // 邀请跳转携带的 stickerId
    public static String pendingInviteStickerId;
    public View splashImage;
    public View adContainer;
    public View loadingView;
    /**
     * Guards navigation so that ad callbacks, the timeout task and direct calls lead to at most
     * one navigation.
     */
    public boolean navigated = false;
    public boolean hotLaunch = false;
    public AppOpenAd appOpenAd = null;
    public Timer adTimeoutTimer;

    /**
     * The invite path starts the main screen with the stickerId even on a hot launch, so
     * MainActivity gets it in onCreate or onNewIntent. The event is logged and the field cleared
     * whenever this branch runs, even if navigation already happened.
     */
    public final void navigateToMain() {
        //邀请跳转的情况：统计后跳入主页
        if (!TextUtils.isEmpty(pendingInviteStickerId)) {
            String stickerId = pendingInviteStickerId;
            if (!navigated) {
                RouteBuilder navigator = new RouteBuilder(MainApplication.application);
                navigator.path = "/main/main";
                navigator.type = "type_activity";
                navigator.extras.putString("stickerId", stickerId);
                navigator.navigate();
                finish();
                navigated = true;
            }
            //统计，点击了邀请信息
            Analytics.logEvent("EVENT_CLICK_INVITE_PUSH");
            // 清除字段值
            pendingInviteStickerId = null;
        } else if (!navigated) {
            // On a hot launch the main screen already exists beneath, so finishing is enough.
            if (hotLaunch) {
                finish();
            } else {
                RouteBuilder navigator = new RouteBuilder(MainApplication.application);
                navigator.path = "/main/main";
                navigator.type = "type_activity";
                navigator.navigate();
                finish();
            }
            navigated = true;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_layout);

        splashImage = findViewById(R.id.splash_img_id);
        adContainer = findViewById(R.id.ad_container);
        loadingView = findViewById(R.id.splash_loading);
        TextView whatStickerMakerTv = findViewById(R.id.whatstickermaker);
        TextView forWhatsAppTv = findViewById(R.id.forwhatsapp);

        Boolean hotLaunchValue = (Boolean) getExtraValue(getIntent(), "hotLaunch", Boolean.class);
        if (hotLaunchValue != null) {
            hotLaunch = hotLaunchValue;
        }

        AppConfig.getInstance();
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (getIntent() != null && getIntent().hasExtra("stickerId")) {
            String stickerId = getIntent().getStringExtra("stickerId");
            if (!TextUtils.isEmpty(stickerId)) {
                pendingInviteStickerId = stickerId;
            }
        }
        // Read again here, so a value missing in onCreate can still be picked up from the intent
        // at start.
        Boolean hotLaunchValue = (Boolean) getExtraValue(getIntent(), "hotLaunch", Boolean.class);
        if (hotLaunchValue != null) {
            hotLaunch = hotLaunchValue;
        }

        // The flag is false on first run, which skips ads entirely for that launch.
        boolean isOldUser = BrowserUtils.preferences.getBoolean("oldUser", false);
        if (isOldUser == true) {
            // Skipped while an ad is already held, so onStart running again during the ad does not
            // start another load.
            if (appOpenAd == null) {
                String appOpenAdKey = AdManager.getInstance().getEventOpenAppId();
                // A new ad is loaded when the id is empty or no fresh ad is cached.
                // SplashTimeoutTask is scheduled for 7000 ms so a slow load cannot hold the splash
                // screen forever.
                if (TextUtils.isEmpty(appOpenAdKey) || !AdManager.getInstance().isFresh(appOpenAdKey)) {
                    AppOpenAd.AppOpenAdLoadCallback appOpenAdLoadCallback = new SplashAppOpenLoader(this);
                    AppOpenAd.load(MainApplication.application, appOpenAdKey, new AdRequest.Builder().build(), appOpenAdLoadCallback);

                    adTimeoutTimer = new Timer();
                    adTimeoutTimer.schedule(new SplashTimeoutTask(this), 7000);
                } else {
                    // The cached ad is removed from the cache whether or not it holds an ad, so it
                    // is used at most once. When no ad is found, the screen navigates right away.
                    HashMap<String, CachedAd> cachedAds = AdManager.getInstance().cachedNativeAds;
                    AppOpenAd ad = null;

                    if (cachedAds.containsKey(appOpenAdKey)) {
                        ad = cachedAds.get(appOpenAdKey).appOpenAd;
                        if (ad != null) {
                            String placementKey = Analytics.formatResponseInfo(ad.getResponseInfo());
                            OnPaidEventListener paidEventListener = new PaidEventLogger(placementKey, 1);
                            ad.setOnPaidEventListener(paidEventListener);
                        }
                        // 移除已缓存的广告
                        cachedAds.remove(appOpenAdKey);
                    }

                    if (ad != null) {
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                        FullScreenContentCallback fullScreenContentCallback = new FullScreenAdCallback(this, 0);
                        ad.setFullScreenContentCallback(fullScreenContentCallback);
                        appOpenAd = ad;
                        ad.show(this);
                    } else {
                        navigateToMain();
                    }
                }

                //预加载进入窗口广告
                AppConfig.getInstance();
                // Preloads the enter dialog banner with the application context so MainActivity
                // can show it.
                if (RemoteConfig.getInstance().getLong("enter_dialog_ad") > 0) {
                    String placementId = AdManager.getInstance().getBannerId("sticker_enter_dialog_banner");
                    if (!TextUtils.isEmpty(placementId) && !AdManager.getInstance().hasBanner(placementId)) {
                        AdManager.getInstance().preloadBanner(placementId, MainApplication.application, AdSize.MEDIUM_RECTANGLE);
                    }
                }
            }

        } else {
            navigateToMain();
            // Saved after navigating, so this launch still counts as a first run and the next one
            // gets ads.
            BrowserUtils.saveFlag("oldUser", Boolean.TRUE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        appOpenAd = null;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed, so the user cannot leave the splash screen with the back key
            // before it navigates.
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }
}
