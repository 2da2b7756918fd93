/*
 * Receives one Android MotionEvent and returns a boolean result.
 */
package app.ad.webview;

import android.view.MotionEvent;

public interface TouchListener {
    boolean onTouch(MotionEvent event);
}
