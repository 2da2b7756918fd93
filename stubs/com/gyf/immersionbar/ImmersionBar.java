// Stand-in for the status-bar helper library com.gyf.immersionbar (not served): the members the app calls,
// a small working status-bar colouring and placeholder fitting.
package com.gyf.immersionbar;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class ImmersionBar {
    /** Fit mode that sizes the placeholder view {@link BarParams#e} to the status bar's height. */
    static final int FIT_STATUS_BAR_VIEW = 3;

    public final Activity a;
    public final BarParams h = new BarParams();
    /** Fit mode; 0 when none was chosen. */
    public int l;

    private ImmersionBar(Activity activity) {
        a = activity;
    }

    public static ImmersionBar j(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Applies the params: status bar colour, dark or light icons, and the placeholder's height. */
    public void d() {
        // Unlike the library, there is no API level check here. The bar colour needs API 21 and
        // the light-icon flag needs API 23.
        Window window = a.getWindow();
        window.setStatusBarColor(h.a);
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        flags = h.c ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(flags);
        if (h.e != null && l == FIT_STATUS_BAR_VIEW) {
            ViewGroup.LayoutParams params = h.e.getLayoutParams();
            if (params != null) {
                params.height = statusBarHeight();
                h.e.setLayoutParams(params);
            }
            h.e.setBackgroundColor(h.a);
        }
    }

    private int statusBarHeight() {
        int id = a.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? a.getResources().getDimensionPixelSize(id) : 0;
    }
}
