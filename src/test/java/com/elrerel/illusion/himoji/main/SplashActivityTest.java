/*
 * Checks where the splash screen sends the user. A first launch goes to main at once and sets the
 * oldUser flag. A returning user first has an app-open ad asked for under a timeout, and reaches
 * main exactly once, whichever of ad failure or timeout comes first. A hot launch only finishes.
 */
package com.elrerel.illusion.himoji.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.SplashAppOpenLoader;
import app.ads.SplashTimeoutTask;
import app.ads2.AdManager;
import app.ads2.CachedAd;
import app.sticker.BrowserUtils;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SplashActivity launch(Intent extras) {
        // Starting from the package's launch intent gives the splash the same intent a home-screen
        // launch would, with the test's extras merged in.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, intent.putExtras(extras)).setup().get();
    }

    @Test
    public void firstLaunchGoesStraightToMainAndMarksTheUserOld() {
        SplashActivity splash = launch(new Intent().putExtra("stickerId", "s1"));

        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The stickerId extra is passed on to main, the pending invite id is cleared, and no ad
        // timer was set on this path.
        assertEquals("s1", main.getStringExtra("stickerId"));
        assertTrue(splash.isFinishing());
        assertNull(splash.adTimeoutTimer);
        assertNull(SplashActivity.pendingInviteStickerId);
        assertTrue(BrowserUtils.preferences.getBoolean("oldUser", false));
    }

    @Test
    public void returningUserTriesTheAppOpenAdAndMovesOnOnce() {
        BrowserUtils.saveFlag("oldUser", Boolean.TRUE);
        SplashActivity splash = launch(new Intent());

        // the ad was asked for under the 7 s timer; the stand-in's no-fill (next main-loop turn) opens main
        assertNotNull(splash.adTimeoutTimer);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // the timeout that comes after the failure does not open main a second time
        new SplashTimeoutTask(splash).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // an ad that never answers: the timeout opens main, and a failure after it does not again
        splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        new SplashTimeoutTask(splash).run();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        new SplashAppOpenLoader(splash).onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "test"));
        assertNull(shadowOf(app).getNextStartedActivity());

        // a fresh entry under the open-ad key that holds no open ad: main opens at once
        CachedAd entry = new CachedAd();
        entry.loadTime = System.currentTimeMillis();
        AdManager.getInstance().cachedNativeAds.put(AdManager.getInstance().getEventOpenAppId(), entry);
        splash = launch(new Intent());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void hotLaunchReturnsToTheMainScreenUnderIt() {
        BrowserUtils.saveFlag("oldUser", Boolean.TRUE);
        // With hotLaunch set, the splash finishes and starts nothing, so the main screen already
        // beneath it shows again.
        SplashActivity splash = launch(new Intent().putExtra("hotLaunch", true));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
