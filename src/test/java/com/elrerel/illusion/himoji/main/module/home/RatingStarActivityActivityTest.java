/*
 * Drives the rating screen opened from the main screen's drawer. Tapping a star redraws the row,
 * OK logs the chosen rating, and only a high enough rating leads to the store page. Each test pops
 * started intents from the application's shadow, so a null next intent means nothing was started.
 */
package com.elrerel.illusion.himoji.main.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RatingStarActivityActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The rating screen as the main screen's drawer opens it. */
    private ActivityController<RatingStarActivityActivity> openFromDrawer() {
        // The notification permission is granted before the main screen is built.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rate_app_tv).performClick();
        // Taking the intent off the queue leaves it empty for the later store-page checks.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(RatingStarActivityActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RatingStarActivityActivity.class, intent).setup();
    }

    private static int star(ImageView view) {
        // Which star image a view shows is read as the resource its drawable was made from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void fourStarsAndOkAreLoggedAndLeadToTheStorePage() {
        ActivityController<RatingStarActivityActivity> controller = openFromDrawer();
        RatingStarActivityActivity rating = controller.get();
        // Before any tap the fifth star already shows star_4.
        assertEquals(R.mipmap.star_4, star(rating.item5));

        // Tapping rating_3 fills the fourth star and empties the fifth; the log then reports
        // rate=4, so the star with index 3 stands for four stars.
        rating.findViewById(R.id.rating_3).performClick();
        assertEquals(R.mipmap.star_3, star(rating.item4));
        assertEquals(R.mipmap.star_none_4, star(rating.item5));
        rating.findViewById(R.id.ok_btn_tv).performClick();
        assertTrue(rating.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("FA").stream().anyMatch(log -> log.msg.startsWith("event event_rate_star Bundle[{rate=4}]")));
        // The store intent is looked for only after the screen is destroyed.
        controller.destroy();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link ends with the app's own package name.
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    public void cancelOrThreeStarsLeaveWithoutTheStorePage() {
        ActivityController<RatingStarActivityActivity> controller = openFromDrawer();
        // Cancel finishes the screen and starts nothing.
        controller.get().findViewById(R.id.cancel_btn_tv).performClick();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        assertNull(shadowOf(app).getNextStartedActivity());

        controller = openFromDrawer();
        // rating_2 leaves the fourth star empty and stands for three stars; OK with that rating
        // starts no store page either.
        controller.get().findViewById(R.id.rating_2).performClick();
        assertEquals(R.mipmap.star_none_3, star(controller.get().item4));
        controller.get().findViewById(R.id.ok_btn_tv).performClick();
        controller.destroy();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
