package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * The toast the screens show on Android 7.1 (API 25), with the duration before the text.
 */
public final class SafeToast {
    /** The duration a toast gets when the caller has no reason to pick another. */
    public static int duration = Toast.LENGTH_SHORT;

    private SafeToast() {
    }

    /**
     * Takes (context, duration, text) while the platform takes (context, text, duration). The
     * toast is returned unshown, so the caller calls show().
     */
    public static Toast makeText(Context context, int duration, CharSequence text) {
        return Toast.makeText(context, text, duration);
    }

    /**
     * Same as makeText.
     */
    public static Toast make(Context context, int duration, CharSequence text) {
        return makeText(context, duration, text);
    }
}
