/*
 * Drives MainActivity under Robolectric through start-up seeding, drawer and bottom-bar
 * navigation, the update guide, the back-to-quit flow with its quit banner, the app-open ad on
 * return from the background, the notification permission, and opening a sticker by id. Tests
 * steer the app by writing JSON files such as remote_config.json and firestore.json into the files
 * folder before building the activity, and by flags saved through BrowserUtils. Started screens
 * are read one at a time from the application's queue, so each read consumes the intent it checks.
 * The before hook resets the process-wide AdManager and grants the notification permission, so a
 * test sees a permission request only if it denies the permission itself.
 */
package com.elrerel.illusion.himoji.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.data.StickerDataStore;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.ads2.AdManager;
import app.ads2.CachedAd;
import app.sticker.BrowserUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshAdsAndNoPermissionRequest() {
        // the ad state lives for the process; each test starts its app anew
        AdManager.instance = null;
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    private void write(String name, String json) throws Exception {
        // Files.write with no options creates or truncates, so a write replaces whatever the file
        // held before.
        Files.write(new File(app.getFilesDir(), name).toPath(), json.getBytes("UTF-8"));
    }

    private MainActivity start(Intent intent) {
        // setup runs the activity from create through resume, so its views are laid out and
        // clickable.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Gives the class name for an explicit intent, the action for an implicit one such as
        // android.intent.action.SEND, and null once the queue is empty. Each call removes one
        // intent.
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void firstStartSeedsTheDefaultPacksAndShowsNoGuide() {
        MainActivity main = start(new Intent());

        StickerDataStore store = StickerDataStore.getInstance();
        assertTrue(store.containsId("what_sticker"));
        assertTrue(store.containsId("what_ani_sticker"));
        for (String name : new String[]{"default_sticker_2.webp", "default_tray.png", "default_ani_sticker_2.webp", "default_ani_tray.png"}) {
            // File.length is 0 for a missing file, so this checks that each file exists and has
            // content; the file name is the failure message.
            assertTrue(name, new File(app.getFilesDir(), name).length() > 0);
        }
        assertEquals(3, store.loadCacheInfo("download_ani_sticker").size());
        assertEquals(View.GONE, main.guideRootContainer.getVisibility());
        // the consent stand-in answers "not required": the round ends without a form
        assertNull(main.consentInformation);
    }

    @Test
    public void drawerSharesTheAppAndOpensTheTerms() {
        // rate and privacy: RatingStarActivityActivityTest, WebViewActivityTest
        MainActivity main = start(new Intent());

        main.findViewById(R.id.share_app_tv).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // endsWith lets the shared text carry words before the store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.elrerel.illusion.himoji"));
        main.findViewById(R.id.term_tv).performClick();
        assertEquals("com.elrerel.illusion.himoji.main.module.profile.view.WebViewActivity", nextStarted());
    }

    @Test
    public void bottomBarSwitchesPagesAndEachTapOnThePackTabOpensTheEditor() {
        MainActivity main = start(new Intent());

        // The profile tab is page 1 and the sticker tab is page 0.
        main.findViewById(R.id.tab_profile).performClick();
        assertEquals(1, main.viewPager.getCurrentItem());
        main.findViewById(R.id.tab_sticker).performClick();
        assertEquals(0, main.viewPager.getCurrentItem());
        // Two taps show that the editor opens on every tap, not only the first, since the pack tab
        // never becomes the selected tab.
        for (int tap = 0; tap < 2; tap++) {
            main.findViewById(R.id.tab_pack).performClick();
            assertEquals("com.elrerel.illusion.himoji.main.module.pack.view.CreatePackActivity", nextStarted());
            // Exactly one screen is started per tap.
            assertNull(nextStarted());
            // the bar still shows the page on screen
            assertTrue(main.findViewById(R.id.tab_sticker).isSelected());
            assertFalse(main.findViewById(R.id.tab_pack).isSelected());
            assertEquals(0, main.viewPager.getCurrentItem());
        }
    }

    @Test
    public void updateGuideShowsWhenRemoteConfigAsksAndLeadsToTheUpdateUrl() throws Exception {
        // The flag value 1 turns the guide on, and update_url becomes the data of the VIEW intent
        // that the update button sends.
        write("remote_config.json", "{\"SHOULD_SHOW_UPDATE_DIALOG\": 1, \"update_url\": \"https://example.org/himoji\"}");
        MainActivity main = start(new Intent());

        assertEquals(View.VISIBLE, main.guideRootContainer.getVisibility());
        main.findViewById(R.id.go_to_update).performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/himoji", view.getDataString());
        main.findViewById(R.id.close_btn).performClick();
        assertEquals(View.GONE, main.guideRootContainer.getVisibility());
    }

    @Test
    public void backShowsTheTipAndOnlyASecondBackWithinTwoSecondsFinishes() throws Exception {
        // a returning user with the enter dialog on: the splash preloads its banner, which never fills
        write("remote_config.json", "{\"enter_dialog_ad\": 1}");
        // Marks the user as returning before the splash runs.
        BrowserUtils.saveFlag("oldUser", Boolean.TRUE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Main is built from the intent the splash started, so it gets the splash's extras.
        MainActivity main = start(shadowOf(app).getNextStartedActivity());
        assertEquals(View.GONE, main.dialogContainer.getVisibility());

        main.onKeyUp(KeyEvent.KEYCODE_BACK, null);
        assertEquals(app.getString(R.string.quit_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // the quit banner asked for again does not fill, so no quit dialog; a back more than 2 s later starts over
        shadowOf(Looper.getMainLooper()).idle();
        // Moving the first press 2500 ms into the past puts this press outside the 2000 ms window,
        // so it counts as a first press again.
        main.lastBackPressTime -= 2500;
        main.onKeyUp(KeyEvent.KEYCODE_BACK, null);
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        // This press comes within two seconds of the one before it, so the activity finishes.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, null);
        assertEquals(View.GONE, main.dialogContainer.getVisibility());
        assertTrue(main.isFinishing());
    }

    @Test
    public void aLoadedQuitBannerOpensTheQuitDialogWithItsButtonsOnScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // a quit banner that filled (the stand-in fills none)
        AdView banner = new AdView(app);
        banner.setAdSize(AdSize.MEDIUM_RECTANGLE);
        // The banner is stored under the id the quit banner is looked up by, so the quit flow
        // finds a filled banner.
        AdManager.getInstance().banners.put(AdManager.getInstance().getBannerId("quit_app_banner_ad"), banner);

        main.onKeyUp(KeyEvent.KEYCODE_BACK, null);
        // Idling runs the work posted by the back press, which shows the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.quitDialogContainer.getVisibility());
        // The container's first child is the very banner object taken from the pool.
        assertEquals(banner, main.quitBannerAdContainer.getChildAt(0));
        View stay = main.findViewById(R.id.wait_btn);
        int[] at = new int[2];
        stay.getLocationInWindow(at);
        assertTrue(stay.getHeight() > 0);
        // The stay button must lie fully inside the window: its top plus its height may not exceed
        // the window's height. For example, a button at y 700 with height 60 fits in a window 800
        // tall.
        assertTrue(at[1] + stay.getHeight() <= main.getWindow().getDecorView().getHeight());
        stay.performClick();
        assertEquals(View.GONE, main.dialogContainer.getVisibility());
        assertFalse(main.isFinishing());
        // a pooled banner built on this screen, as the pool builds them, leaves the pool with it
        AdView pooled = new AdView(main);
        AdManager.getInstance().banners.put("pooled", pooled);
        // Destroying the activity takes out of the shared pool any banner built with it as
        // context.
        controller.pause().stop().destroy();
        assertFalse(AdManager.getInstance().banners.containsValue(pooled));
    }

    @Test
    public void backFromTheBackgroundACachedOpenAdShowsOverTheSplashAndReturnsToMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Pausing and stopping puts the app in the background before the cached ad is added.
        controller.pause().stop();
        // an app-open ad cached while the app was away (the stand-in fills none); the user closes it
        CachedAd cached = new CachedAd();
        // A load time of now keeps the cached ad fresh.
        cached.loadTime = System.currentTimeMillis();
        cached.appOpenAd = new AppOpenAd() {
            FullScreenContentCallback callback;
            public ResponseInfo getResponseInfo() { return null; }
            public void setOnPaidEventListener(OnPaidEventListener listener) { }
            // The callback is kept so show can call it, which relies on the app setting it before
            // show.
            public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }
            // show dismisses at once, so the splash can finish within its own setup, as the checks
            // below expect.
            public void show(Activity activity) { callback.onAdDismissedFullScreenContent(); }
        };
        String openAppId = AdManager.getInstance().getEventOpenAppId();
        AdManager.getInstance().cachedNativeAds.put(openAppId, cached);
        BrowserUtils.saveFlag("oldUser", Boolean.TRUE);
        // Starting again brings the app back to the foreground, which sends it to the splash with
        // hotLaunch set.
        controller.start();

        Intent hot = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), hot.getComponent().getClassName());
        assertTrue(hot.getBooleanExtra("hotLaunch", false));
        // Cleared so that nextStarted later sees only starts made by the splash.
        shadowOf(app).clearNextStartedActivities();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, hot).setup().get();
        assertTrue(splash.isFinishing());
        // Once shown, the ad is no longer in the cache.
        assertFalse(AdManager.getInstance().cachedNativeAds.containsKey(openAppId));
        // The splash finishes without starting a new main screen, leaving the one already running.
        assertNull(nextStarted());
    }

    @Test
    public void asksForTheNotificationPermissionAndLogsTheAnswer() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = start(new Intent());

        // The request is taken from the activity's shadow and answered by hand.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The analytics event shows up in the log under the tag FA.
        assertTrue(ShadowLog.getLogsForTag("FA").stream().anyMatch(log -> log.msg.startsWith("event event_noti_permission_allow")));

        // once granted, it is not asked again
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        main = start(new Intent());
        // A fresh main screen with the permission granted makes no request.
        assertNull(shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void stickerIdExtraOpensThatStickerFromTheStore() throws Exception {
        // One store document, st1, under the collection key stickeres as spelled here.
        write("firestore.json", "{\"stickeres\": {\"st1\": {\"id\": \"st1\", \"thumb\": \"t.webp\", \"original\": \"o.webp\"}}}");
        // Called after the file is written.
        FirebaseFirestore.init(app);

        start(new Intent().putExtra("stickerId", "st1"));
        // Idling lets the store lookup finish and the detail screen start.
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals("com.elrerel.illusion.himoji.main.module.sticker.StickerDetailActivity", detail.getComponent().getClassName());
        // The sticker travels as a Gson JSON string, so its id shows up as "id":"st1".
        assertTrue(detail.getStringExtra("sticker").contains("\"id\":\"st1\""));

        // with the related-stickers detail switched on, that screen opens instead
        write("remote_config.json", "{\"rel_detail\": 1}");
        start(new Intent().putExtra("stickerId", "st1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.elrerel.illusion.himoji.main.module.sticker.StickerRelDetailActivity", nextStarted());
        // a main screen already running opens the sticker of a new intent
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        // Drops the starts made while the running main screen was set up.
        shadowOf(app).clearNextStartedActivities();
        running.newIntent(new Intent().putExtra("stickerId", "st1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.elrerel.illusion.himoji.main.module.sticker.StickerRelDetailActivity", nextStarted());

        // an id the store does not hold opens nothing
        start(new Intent().putExtra("stickerId", "missing"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted());
    }
}
