// Stand-in for com.gyf.immersionbar.OSUtils (library not served): vendor ROM checks, read from the build's display id.
package com.gyf.immersionbar;

import android.os.Build;

public class OSUtils {
    /**
     * Any MIUI build passes here; the library also checks that the MIUI version is 6 or later.
     */
    public static boolean isMIUI6Later() {
        return Build.DISPLAY.toUpperCase().contains("MIUI");
    }

    public static boolean isFlymeOS4Later() {
        return Build.DISPLAY.toLowerCase().contains("flyme");
    }
}
