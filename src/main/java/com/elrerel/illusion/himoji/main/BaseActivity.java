/*
 * Shared base for the app's screens. It reads typed values out of an Intent's extras, turns on a
 * light status bar in onCreate, and offers helpers to tint the status bar through ImmersionBar and
 * to hide the navigation bar. Subclasses call initStatusBar after setContentView, because it looks
 * up the status_bar view in the inflated layout. getExtraValue is static, so it works on any
 * Intent without an activity.
 */
package com.elrerel.illusion.himoji.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OSUtils;
import com.elrerel.illusion.himoji.R;

import com.google.gson.reflect.TypeToken;

/**
 * Responsibility：公共代码写在这里，比如状态栏、页面参数解析
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Returns null when the intent is null, has no extras or an empty bundle, or lacks the key.
     * String and Bundle values are read directly, int/Integer and boolean/Boolean come back boxed,
     * and classes under com.elrerel.illusion are parsed with Gson from a JSON string stored under
     * the key. Any other type, or any exception, yields null. For example, a lookup of "hotLaunch"
     * as Boolean.class on an intent without that key returns null, and callers keep their default.
     */
    public static Object getExtraValue(Intent intent, String key, Class<?> clazz){
        Object valueReturned = null;

        Bundle extras = null;
        if (intent != null) {
            extras = intent.getExtras();
        } else {
            return null;
        }

        if (extras == null) {
            return null;
        }

        if (extras.isEmpty()) {
            return null;
        }

        if (!extras.containsKey(key)) {
            return null;
        }

        try {
            if (extras.isEmpty()) {
                return null;
            }

            if (!extras.containsKey(key)) {
                return null;
            }

            if (clazz == String.class) {
                valueReturned = clazz.cast(extras.getString(key));
            } else if (clazz == Integer.class || clazz == int.class) {
                // Bundle.getInt returns 0 when the stored value is not an int, so a wrongly typed
                // extra reads as 0, not null.
                valueReturned = extras.getInt(key);
            } else if (clazz == Boolean.class || clazz == boolean.class) {
                valueReturned = extras.getBoolean(key);
            } else if (clazz == Bundle.class) {
                valueReturned = clazz.cast(extras.getBundle(key));
            } else {
                // if extra value is App-type, then get json and parse data class
                boolean isAppClass = false;
                // If the class has no package, getPackage() returns null and the exception is
                // swallowed, which leaves isAppClass false and the result null.
                try { String packageName = clazz.getPackage().getName();
                    isAppClass = (!TextUtils.isEmpty(packageName) && packageName.startsWith("com.elrerel.illusion"));
                } catch (Exception e) {
                }

                if (isAppClass == true) {
                    String json = extras.getString(key);
                    if (!TextUtils.isEmpty(json)) {
                        Gson gson = new Gson();
                        // Malformed JSON throws inside Gson; the outer catch turns that into a
                        // null result.
                        valueReturned = gson.fromJson(json, TypeToken.get(clazz));
                    }
                }
            }
        } catch (Exception e) {
        }

        return valueReturned;
    }

    /**
     * Hides the navigation bar until the user swipes it back.
     */
    public final void hideNavigationBar() {
        View decorView = getWindow().getDecorView();
        // The flags are ORed onto the current visibility so that flags set earlier, such as the
        // light status bar from onCreate, are kept. With sticky immersive mode, a swipe shows the
        // bar only for a short time.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * 状态栏：主题色、深色字体、占位 View
     */
    public final void initStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.j(this);
        int color = ContextCompat.getColor(immersionBar.a, R.color.color_main_theme);
        BarParams barParams = immersionBar.h;
        barParams.a = color;
        barParams.c = true;
        if (!OSUtils.isMIUI6Later()) {
            OSUtils.isFlymeOS4Later();
        }
        // The status_bar view is optional in a layout; when it is missing, nothing is attached
        // before the final apply call.
        View statusBarView = immersionBar.a.findViewById(R.id.status_bar);
        if (statusBarView != null) {
            immersionBar.h.e = statusBarView;
            if (immersionBar.l == 0) {
                immersionBar.l = 3;
            }
        }
        immersionBar.d();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 浅色状态栏，深色图标
        View decorView = getWindow().getDecorView();
        // ORing keeps existing system UI flags; the light status bar flag asks for dark status bar
        // icons.
        int option = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);
    }

}
