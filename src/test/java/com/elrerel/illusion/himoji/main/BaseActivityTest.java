/*
 * One Robolectric test puts an extra of each kind on an Intent and builds BaseActivity from it. It
 * checks that BaseActivity.getExtraValue returns each extra as the asked type, reading through
 * both the activity's intent and the original one. It then checks the colour and icon flag that
 * initStatusBar sets on the window.
 */
package com.elrerel.illusion.himoji.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.data.DBDataItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void readsEachExtraKindAndColoursTheStatusBar() {
        Bundle bundle = new Bundle();
        bundle.putString("inner", "x");
        Intent intent = new Intent()
                .putExtra("name", "cat")
                .putExtra("count", 7)
                .putExtra("hotLaunch", true)
                .putExtra("bundle", bundle)
                .putExtra("item", "{\"key\":\"k\",\"value\":\"v\",\"time\":5}");
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();

        assertEquals("cat", BaseActivity.getExtraValue(activity.getIntent(), "name", String.class));
        assertEquals(7, BaseActivity.getExtraValue(activity.getIntent(), "count", Integer.class));
        assertEquals(true, BaseActivity.getExtraValue(activity.getIntent(), "hotLaunch", Boolean.class));
        // The primitive class tokens give the same values as their boxed types.
        assertEquals(7, BaseActivity.getExtraValue(intent, "count", int.class));
        assertEquals(true, BaseActivity.getExtraValue(intent, "hotLaunch", boolean.class));
        assertEquals("x", ((Bundle) BaseActivity.getExtraValue(intent, "bundle", Bundle.class)).getString("inner"));
        // The JSON string is read into the app class, the form RouteBuilder.putExtra writes
        // objects in.
        DBDataItem item = (DBDataItem) BaseActivity.getExtraValue(intent, "item", DBDataItem.class);
        assertEquals("k", item.key);
        assertEquals(5, item.time);
        // A missing key gives null, not a default value.
        assertNull(BaseActivity.getExtraValue(intent, "absent", String.class));
        // a type that is neither a plain kind nor an app class is not read
        assertNull(BaseActivity.getExtraValue(intent, "name", StringBuilder.class));
        // A null intent gives null instead of throwing.
        assertNull(BaseActivity.getExtraValue(null, "name", String.class));

        activity.initStatusBar();
        assertEquals(ContextCompat.getColor(activity, R.color.color_main_theme), activity.getWindow().getStatusBarColor());
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        // The light-status-bar flag asks for dark icons over the theme colour.
        assertTrue((flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
    }
}
