/*
 * Main screen with two tab fragments, sticker and profile, in a pager that cannot be swiped and is
 * driven by a bottom bar. On first run, onCreate seeds the local sticker store from the bundled
 * asset packs. It then wires the views, preloads banner and native ads, asks for notification
 * permission and consent info, and opens a sticker when launched with a stickerId extra, which
 * onNewIntent also handles. A static instance field and the EventBus registration both last from
 * onCreate to onDestroy, and ad events move between splash and app-open ads. The back key walks a
 * small state machine over the quit dialog, the enter dialog and a two-second double press to
 * exit.
 */
package com.elrerel.illusion.himoji.main;

import app.ads2.AdManager;
import app.ads2.AppOpenCacheCallback;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.bridge.TaggedHolder;

import client.ClientProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.firestore.FirebaseFirestore;
import com.roughike.bottombar.BottomBar;
import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.basic.NoScrollViewPager;
import com.elrerel.illusion.himoji.main.basic.ViewPagerAdapter;
import com.elrerel.illusion.himoji.main.bean.AdEvent;
import com.elrerel.illusion.himoji.main.data.StickerDataStore;
import com.elrerel.illusion.himoji.main.data.StickerRepository;
import com.elrerel.illusion.himoji.main.module.home.EmptyFailureListener;

import config.AppConfig;

import core.AsyncListener;
import core.ListenQuery;
import core.QueryClient;
import core.QueryListenerHandle;

import document.DocumentEventListener;
import store.DocumentRef;
import document.GetResultListener;
import document.ListenerHandle;

import notifications.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;
import notifications.TaskDispatcher;

import perf.log.EventHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;

import app.ads.AdClickListener;
import app.ads.ConsentInfoFailureListener;
import app.ads.ConsentInfoSuccessListener;

import options.ListenFlags;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import permission.PermissionLauncher;

import remote.RemoteConfig;

import router.RouteBuilder;

import tabs.TabInterceptor;


import toast.SafeToast;

import app.sticker.BrowserUtils;
import app.sticker.StickerUtils;

/**
 * Responsibility：主页
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public NoScrollViewPager viewPager;
    public BottomBar bottomBar;
    public Fragment stickerFragment;
    public Fragment profileFragment;
    public DrawerLayout drawerLayout;
    public View guideRootContainer;
    public View dialogContainer;
    public View quitDialogContainer;
    public FrameLayout quitBannerAdContainer;
    /**
     * Time of the last back press that reached the exit branch of onKeyUp; a second press within
     * 2000 ms of it finishes the activity.
     */
    public long lastBackPressTime;
    public View enterDialogContainer;
    public FrameLayout enterBannerContainer;
    public String pendingStickerId;  // 冷启动时暂存，Activity 就绪后再处理
    public ConsentInformation consentInformation;

    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while an instance is alive.
     */
    public static MainActivity instance;

    /**
     * 安全获取当前 Activity context
     */
    public static Context getActiveContext() {
        // Gives null when no instance exists or the current one is finishing, so callers must
        // handle null.
        try {
            Activity inst = instance;
            return (inst != null && !inst.isFinishing()) ? inst : null;
        } catch (Exception ignored) {}
        return null;
    }

    /**
     * Built in the field initializer, so it exists before onCreate runs and can be used there.
     */
    public final PermissionLauncher permissionLauncher = new PermissionLauncher(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that getActiveContext works for code run during the rest of onCreate.
        instance = this;
        setContentView(R.layout.activity_main);
        // Must follow setContentView, since the status bar helper looks up the status_bar view in
        // this layout.
        initStatusBar();

        // Null when the launch intent has no stickerId; it is handled at the end of onCreate,
        // after the views and store are ready.
        pendingStickerId = (String) getExtraValue(getIntent(), "stickerId", String.class);

        //初始化数据配制文件
        StickerDataStore stickerDataStore = StickerDataStore.getInstance();

        // The saved pack under "what_sticker" serves as the first-run marker; it is written only
        // after the stickers are downloaded, so seeding is skipped on later launches only once
        // this block has run.
        if (!stickerDataStore.containsId("what_sticker")) {
            //第一次解压文件的时候缓存一下这个文件
            JSONObject packJSON = StickerDataStore.loadDefaultPack();

            stickerDataStore.downloadDefaultStickers(packJSON);

            stickerDataStore.savePackJson(packJSON, "what_sticker");
        }

        // Same first-run pattern for the animated pack. Each image_file listed in
        // defaultanipack.json is copied from assets/defaultanipack/ into private storage and
        // recorded under "download_ani_sticker", then the tray image is copied.
        if (!stickerDataStore.containsId("what_ani_sticker")) {
            //第一次解压文件的时候缓存一下这个文件
            JSONObject aniPackJSON = null;
            try {
                aniPackJSON = new JSONObject(StickerDataStore.readAssetText(StickerDataStore.application, "defaultanipack.json"));
            } catch (Exception e) {
            }
            // An error while copying stops the loop silently, but the pack is still saved below,
            // which marks seeding as done.
            try {
                //从各个路径解出来
                JSONArray arr = aniPackJSON.optJSONArray("stickers");
                AssetManager assetManager = StickerDataStore.application.getAssets();
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    String imageFileName = obj.optString("image_file", "");
                    StickerUtils.saveToPrivateFile(imageFileName, assetManager.open("defaultanipack/" + imageFileName));
                    stickerDataStore.addToCache("download_ani_sticker", imageFileName);
                }
                String image_file_name = aniPackJSON.optString("tray_image_file", "");
                StickerUtils.saveToPrivateFile(image_file_name, assetManager.open("defaultanipack/" + image_file_name));
            } catch (Exception skip) {
            }
            stickerDataStore.savePackJson(aniPackJSON, "what_ani_sticker");
        }

        viewPager = findViewById(R.id.main_view_pager);
        bottomBar = findViewById(R.id.bottom_bar);
        drawerLayout = findViewById(R.id.menue_container_dl);
        guideRootContainer = findViewById(R.id.guide_root_container);   //升级引导弹窗
        dialogContainer = findViewById(R.id.dialog_container);
        quitDialogContainer = findViewById(R.id.quite_dialog_container);
        quitBannerAdContainer = findViewById(R.id.quite_banner_ad_container);
        enterDialogContainer = findViewById(R.id.enter_dialog_container);
        enterBannerContainer = findViewById(R.id.enter_banner_container);

        findViewById(R.id.rate_app_tv).setOnClickListener(this);
        findViewById(R.id.share_app_tv).setOnClickListener(this);
        findViewById(R.id.term_tv).setOnClickListener(this);
        findViewById(R.id.privacy_tv).setOnClickListener(this);
        findViewById(R.id.quit_btn).setOnClickListener(this);
        findViewById(R.id.wait_btn).setOnClickListener(this);
        findViewById(R.id.close_enter_dialog).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);
        findViewById(R.id.go_to_update).setOnClickListener(this);

        // The adaptive banner size is computed once and kept on the AdManager singleton, from the
        // screen width in dp. For example, 1080 px at density 3.0 gives an ad width of 360.
        if (AdManager.getInstance().bannerSize == null) {
            AdSize size;
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            int adWidth = (int) (widthPixels / density);
            size = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            AdManager.getInstance().bannerSize = size;
        }

        //是否显示升级引导
        AppConfig.getInstance();
        // The upgrade guide overlay shows only when the remote value is above zero; otherwise it
        // is removed from layout.
        if (RemoteConfig.getInstance().getLong("SHOULD_SHOW_UPDATE_DIALOG") > 0) {
            guideRootContainer.setVisibility(View.VISIBLE);
        } else {
            guideRootContainer.setVisibility(View.GONE);
        }

        //请求权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                EventHandler eventHandler = new EventHandler(1);
                permissionLauncher.callback = eventHandler;
                permissionLauncher.launcher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }

        //优先复用已存在的 fragment
        stickerFragment = getSupportFragmentManager().findFragmentByTag("/module/sticker");
        if (stickerFragment == null) {
            RouteBuilder stickerRoute = new RouteBuilder(MainApplication.application);
            stickerRoute.path = "/module/sticker";
            stickerRoute.type = "type_fragment";
            stickerFragment = (Fragment) stickerRoute.navigate();
        }
        profileFragment = getSupportFragmentManager().findFragmentByTag("/module/profile");
        if (profileFragment == null) {
            RouteBuilder profileRoute = new RouteBuilder(MainApplication.application);
            profileRoute.path = "/module/profile";
            profileRoute.type = "type_fragment";
            profileFragment = (Fragment) profileRoute.navigate();
        }

        // List order is page order: index 0 is stickers and index 1 is profile, which the tab
        // listener relies on when switching pages.
        fragments.add(stickerFragment);
        fragments.add(profileFragment);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.fragments.addAll(fragments);
        viewPager.setAdapter(viewPagerAdapter);
        // With swiping off, pages change only through the bottom bar; an offscreen limit of 1
        // keeps the other of the two pages alive.
        viewPager.setNoScroll(true);
        viewPager.setOffscreenPageLimit(1);

        //处理tab切换逻辑
        bottomBar.setOnTabSelectListener(new StickerDataStore(this, 3));
        bottomBar.setTabSelectionInterceptor(new TabInterceptor(1));

        //广告预加载
        String placementId = AdManager.getInstance().getBannerId("sticker_detail_banner");
        if (!AdManager.getInstance().hasBanner(placementId)) {
            AdSize bannerSize = AdManager.getInstance().bannerSize;
            if (bannerSize == null) {
                bannerSize = AdSize.SMART_BANNER;
            }
            AdManager.getInstance().preloadBanner(placementId, MainApplication.application, bannerSize);
        }

        //下载安装的广告
        String downloadBannerID = AdManager.getInstance().getBannerId("download_banner_ad");
        // The download banner is built with this activity's context; onDestroy drops pooled
        // banners with this context, so it does not outlive the screen.
        if (AppConfig.getInstance().isDownloadBannerEnabled() && !AdManager.getInstance().hasBanner(downloadBannerID)) {
            AdSize downloadBannerSize = AdSize.MEDIUM_RECTANGLE;
            AdManager.getInstance().preloadBanner(downloadBannerID, this, downloadBannerSize);
        }

        // Related banners load only when config enables them: the detail-size one with the
        // application context, the medium rectangle with this activity.
        if (AppConfig.getInstance().isRelBannerEnabled()) {
            String relBanner = AdManager.getInstance().getBannerId("sticker_detail_rel_banner");
            if (!AdManager.getInstance().hasBanner(relBanner)) {
                AdSize bannerSize = AdManager.getInstance().bannerSize;
                if (bannerSize == null) {
                    bannerSize = AdSize.SMART_BANNER;
                }
                AdManager.getInstance().preloadBanner(relBanner, MainApplication.application, bannerSize);
            }
            String relDownloadBanner = AdManager.getInstance().getBannerId("sticker_detail_rel_download");
            if (!AdManager.getInstance().hasBanner(relDownloadBanner)) {
                AdSize relDownloadBannerSize = AdSize.MEDIUM_RECTANGLE;
                AdManager.getInstance().preloadBanner(relDownloadBanner, this, relDownloadBannerSize);
            }
        }

        //下载横幅关闭时，预加载下载页原生广告
        String downloadNativeKey = AdManager.getInstance().getSplashId("sticker_download");
        // The native ad for the download page is an alternative to the download banner and loads
        // only when that banner is disabled. It is fetched when no cached copy exists or the
        // cached one is stale.
        if (!(AppConfig.getInstance().isDownloadBannerEnabled())) {
            if (!AdManager.getInstance().cachedNativeAds.containsKey(downloadNativeKey) || AdManager.getInstance().isStale(downloadNativeKey)) {
                AdManager.getInstance().loadNativeAd(downloadNativeKey);
            }
        }

        // Preloading here gives the first back press a quit banner to show, and showEnterDialogAd
        // may show an enter banner pooled earlier.
        showQuitBannerAd();
        showEnterDialogAd();

        //注册活跃监听事件
        EventBusHelper.getInstance().register(this);

        //获取用户的权限偏好设置
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        // The consent listeners get this activity; the request runs on every onCreate, including
        // after recreation.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                new ConsentInfoSuccessListener(this),
                new ConsentInfoFailureListener(this));

        // 冷启动携带 stickerId 时直接跳转
        if (!TextUtils.isEmpty(pendingStickerId)) {
            loadStickerFromId(pendingStickerId);
            pendingStickerId = null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared before the banner cleanup so getActiveContext stops returning this finishing
        // screen.
        instance = null;
        // Pooled banners built with this screen's context leave the pool with it.
        AdManager.getInstance().banners.values().removeIf(banner -> banner.getContext() == this);
        //注销活跃监听事件
        EventBusHelper.getInstance().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdEvent(AdEvent event) {
        if (event == null) {
            return;
        }

        String eventOpenAppId = AdManager.getInstance().getEventOpenAppId();

        if (event.getType() == AdEvent.AdEventType.AdEventTypeForeGround) {
            if (AdManager.getInstance().isFresh(eventOpenAppId) && AdManager.getInstance().pendingInterstitials == 0) {
                RouteBuilder navigator = new RouteBuilder(MainApplication.application);
                navigator.path = "/main/splash";
                navigator.type = "type_activity";
                navigator.extras.putBoolean("hotLaunch", true);
                navigator.navigate();
            }
        } else if (event.getType() == AdEvent.AdEventType.AdEventTypeBackGround) {
            if (!TextUtils.isEmpty(eventOpenAppId) && !AdManager.getInstance().isFresh(eventOpenAppId)) {
                AdManager adManager = AdManager.getInstance();
                ArrayList loadingIds = adManager.loadingAppOpenIds;
                // 同一个开屏广告只加载一次
                if (!loadingIds.contains(eventOpenAppId)) {
                    // The id is added before the load starts, so background events that arrive
                    // during loading see it and do not start another load.
                    loadingIds.add(eventOpenAppId);
                    AppOpenAd.load(MainApplication.application, eventOpenAppId, new AdRequest.Builder().build(),
                            new AppOpenCacheCallback(adManager, eventOpenAppId));
                }
            }
        } else if (event.getType() == AdEvent.AdEventType.EventJumpGp) {
            BrowserUtils.openUrl("http://play.google.com/store/apps/details?id=" + getPackageName(), this);
        }
    }

    /**
     * Static and built on the application context, so it can run without a live activity and the
     * banner is not removed by onDestroy. An empty placement id or an already pooled banner skips
     * the load.
     */
    public static void showQuitBannerAd() {
        String placementId = AdManager.getInstance().getBannerId("quit_app_banner_ad");
        if (!TextUtils.isEmpty(placementId) && !AdManager.getInstance().hasBanner(placementId)) {
            AdSize bannerSize = AdSize.MEDIUM_RECTANGLE;
            AdManager.getInstance().preloadBanner(placementId, MainApplication.application, bannerSize);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as in getExtraValue users, see this newer
        // intent, not the launch one.
        setIntent(intent);
        pendingStickerId = (String) getExtraValue(intent, "stickerId", String.class);
        // 处理暂存的 stickerId
        if (!TextUtils.isEmpty(pendingStickerId)) {
            loadStickerFromId(pendingStickerId);
            pendingStickerId = null;
        }
        // Checked on every new intent, so bringing the existing screen forward can also show the
        // enter dialog.
        showEnterDialogAd();
    }

    /**
     * Fetches the sticker document once by listening for it. The listener includes document and
     * query metadata changes and waits for sync when online, and events are delivered on the main
     * thread executor. The first result completes source; on success, TaskDispatcher passes the
     * document and stickerId to the callback built on this activity, and failures are ignored.
     */
    public final void loadStickerFromId(String stickerId) {
        if (TextUtils.isEmpty(stickerId)) return;
        TaggedHolder callback = new TaggedHolder(MainActivity.this, 2);
        HashMap cached = StickerRepository.lastSnapshots;

        DocumentRef docRef = FirebaseFirestore.getInstance()
                .a("stickeres")
                .k(stickerId);

        TaskCompletionSource source = new TaskCompletionSource<>();
        TaskCompletionSource registrationSource = new TaskCompletionSource<>();
        ListenFlags options = new ListenFlags();
        options.includeDocumentMetadataChanges = true;
        options.includeQueryMetadataChanges = true;
        options.waitForSyncWhenOnline = true;

        Executor executor = TaskExecutors.MAIN_THREAD;
        GetResultListener listener = new GetResultListener(source, registrationSource, 0);
        DocumentEventListener internalListener = new DocumentEventListener(docRef, listener, 0);
        AsyncListener listeners = new AsyncListener(executor, internalListener);
        ListenQuery internalOptions = ListenQuery.atPath(docRef.key.path);
        ClientProvider asyncEventManager = docRef.firestore.i;
        ListenerHandle registration;
        // Client setup and listener registration happen under the provider's lock, so another
        // caller using the same lock cannot interleave its setup with this one.
        synchronized (asyncEventManager) {
            asyncEventManager.ensureClient();
            QueryClient firestoreClient = (QueryClient) asyncEventManager.client;
            QueryListenerHandle listenerRegistration = firestoreClient.listen(internalOptions, options, listeners);
            registration = new ListenerHandle(listeners, firestoreClient, listenerRegistration, 0);
        }
        // The result listener receives its registration through registrationSource, which is
        // completed only after listen has returned it.
        registrationSource.setResult(registration);

        source.getTask()
                .addOnSuccessListener(new TaskDispatcher(callback, stickerId, 5))
                .addOnFailureListener(new EmptyFailureListener());
    }

    /**
     * Shown only when the remote flag is above zero, the enter dialog is not already visible, and
     * a pooled banner exists that has finished loading. The banner is taken out of the pool and
     * added to the container, and the quit dialog is hidden because both dialogs share
     * dialogContainer.
     */
    public final void showEnterDialogAd() {
        AppConfig.getInstance();
        if (RemoteConfig.getInstance().getLong("enter_dialog_ad") > 0) {
            if (enterDialogContainer != null && enterDialogContainer.getVisibility() != View.VISIBLE) {
                String placementId = AdManager.getInstance().getBannerId("sticker_enter_dialog_banner");
                BaseAdView bannerAd = AdManager.getInstance().banners.get(placementId);

                boolean isLoaded = false;
                if (bannerAd != null) {
                    isLoaded = !bannerAd.isLoading();
                }

                if (isLoaded) {
                    dialogContainer.setVisibility(View.VISIBLE);
                    enterDialogContainer.setVisibility(View.VISIBLE);
                    quitDialogContainer.setVisibility(View.GONE);
                    BaseAdView adBanner = AdManager.getInstance().takeBanner(placementId);

                    if (adBanner != null) {
                        adBanner.setAdListener(new AdClickListener(1));
                    }

                    // takeBanner removes the banner from the pool, so each pooled banner is shown
                    // at most once.
                    enterBannerContainer.addView(adBanner);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.term_tv:
            case R.id.privacy_tv:
                RouteBuilder privacyRoute = new RouteBuilder(MainApplication.application);
                privacyRoute.path = "/module/profile/privacy";
                privacyRoute.type = "type_activity";
                // The term and privacy entries both open the same privacy screen.
                privacyRoute.withString("", "url");
                privacyRoute.navigate();
                break;
            case R.id.share_app_tv:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Come try this interesting app https://play.google.com/store/apps/details?id=com.elrerel.illusion.himoji");
                intent.setType("text/plain");
                startActivity(intent);
                break;
            case R.id.rate_app_tv:
                RouteBuilder ratingRoute = new RouteBuilder(MainApplication.application);
                ratingRoute.path = "/module/home/rating";
                ratingRoute.type = "type_activity";
                ratingRoute.navigate();
                break;
            case R.id.quit_btn:
                finish();
                break;
            // "Wait" closes the quit dialog, discards the banner just shown and requests a new one
            // so the next back press has a banner to show.
            case R.id.wait_btn:
                dialogContainer.setVisibility(View.GONE);
                quitDialogContainer.setVisibility(View.GONE);

                if (quitBannerAdContainer.getChildCount() > 0) {
                    quitBannerAdContainer.removeAllViews();
                }
                showQuitBannerAd();
                break;
            // The enter banner is removed with the dialog; nothing new is requested here, and
            // showEnterDialogAd only shows one already in the pool.
            case R.id.close_enter_dialog:
                dialogContainer.setVisibility(View.GONE);
                enterDialogContainer.setVisibility(View.GONE);
                if (enterBannerContainer.getChildCount() > 0) {
                    enterBannerContainer.removeAllViews();
                }
                break;
            case R.id.close_btn:
                guideRootContainer.setVisibility(View.GONE);
                break;
            case R.id.go_to_update:     //跳转到更新地址
                if (!TextUtils.isEmpty(AppConfig.getInstance().getUpdateUrl())) {
                    BrowserUtils.openUrl(AppConfig.getInstance().getUpdateUrl(), this);
                }
                break;
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String bannerId = AdManager.getInstance().getBannerId("quit_app_banner_ad");
            boolean hasBanner = AdManager.getInstance().hasBanner(bannerId);
            if (hasBanner && dialogContainer.getVisibility() == View.GONE) {
                dialogContainer.setVisibility(View.VISIBLE);
                quitBannerAdContainer.setVisibility(View.VISIBLE);
                quitDialogContainer.setVisibility(View.VISIBLE);
                enterDialogContainer.setVisibility(View.GONE);

                // Leftover views from an earlier opening are cleared so the container holds only
                // the banner taken next.
                if (quitBannerAdContainer.getChildCount() > 0) {
                    quitBannerAdContainer.removeAllViews();
                }

                String placementId = AdManager.getInstance().getBannerId("quit_app_banner_ad");
                BaseAdView view = AdManager.getInstance().takeBanner(placementId);
                view.setAdListener(new AdClickListener(0));
                quitBannerAdContainer.addView(view);
            } else if (dialogContainer.getVisibility() == View.VISIBLE) {
                if (quitDialogContainer.getVisibility() == View.VISIBLE) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.quite_anim);
                    quitDialogContainer.startAnimation(animation);
                } else if (enterDialogContainer.getVisibility() == View.VISIBLE) {
                    dialogContainer.setVisibility(View.GONE);
                    enterDialogContainer.setVisibility(View.GONE);
                    if (enterBannerContainer.getChildCount() > 0) {
                        enterBannerContainer.removeAllViews();
                    }
                }
            } else {
                if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                    finish();
                }

                lastBackPressTime = System.currentTimeMillis();
                // Only on Android 7.1 (N_MR1) does the toast go through SafeToast; all other
                // versions use the plain Toast.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                    Toast toast = SafeToast.makeText(this, Toast.LENGTH_SHORT, this.getResources().getText(R.string.quit_tip));
                    toast.show();
                } else {
                    Toast.makeText(this, R.string.quit_tip, Toast.LENGTH_SHORT).show();
                }
                // Requests a quit banner again so a later back press can open the quit dialog
                // instead of the toast.
                AdManager.getInstance().preloadBanner(bannerId, MainApplication.application, AdSize.MEDIUM_RECTANGLE);
            }
            // Every back key up is consumed here, so the default back handling never runs for this
            // activity.
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }
}
