/*
 * Opens the privacy page from the main screen's drawer and checks that its web view loads the
 * bundled privacy_terms.html asset, that the asset exists and holds HTML, and that the back button
 * finishes the page.
 */
package com.elrerel.illusion.himoji.main.module.profile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void privacyFromTheDrawerShowsThePrivacyPageAndBackCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.privacy_tv).performClick();
        // The page is built from the very intent the drawer click queued, so its extras are the
        // ones the app sends.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        assertEquals("file:///android_asset/privacy_terms.html", shadowOf(page.webView).getLastLoadedUrl());
        // Reading the asset proves the loaded file URL points at a real file with HTML in it.
        try (InputStream asset = app.getAssets().open("privacy_terms.html")) {
            assertTrue(new String(asset.readAllBytes(), "UTF-8").contains("<html"));
        }
        page.findViewById(R.id.tv_back).performClick();
        assertTrue(page.isFinishing());
    }
}
