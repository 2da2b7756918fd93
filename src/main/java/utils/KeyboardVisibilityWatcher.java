package utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import visibility.VisibilityListener;

/**
 * Watches an activity's window for the on-screen keyboard and tells the listener each time it
 * shows or hides.
 */
public final class KeyboardVisibilityWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View root;
    public VisibilityListener listener;
    public boolean keyboardVisible;

    /**
     * The watcher registers itself here, before any listener can be set. A change seen on the
     * first layout still updates keyboardVisible but tells no one.
     */
    private KeyboardVisibilityWatcher(Activity activity) {
        root = activity.findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static KeyboardVisibilityWatcher forActivity(Activity activity) {
        return new KeyboardVisibilityWatcher(activity);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        // The root view spans the whole window, including the part the keyboard covers.
        int screenHeight = root.getRootView().getHeight();
        // The keyboard covers the bottom of the window; a cut of over 15 % is taken to be it.
        boolean visibleNow = screenHeight - visible.bottom > screenHeight * 0.15;
        // Only changes are reported. With a height of 2000 and a visible bottom of 1200, the 800
        // cut exceeds 300 and counts as shown; a 100 cut does not.
        if (visibleNow != keyboardVisible) {
            keyboardVisible = visibleNow;
            if (listener != null) {
                // The listener stays null until a caller assigns it.
                listener.updateVisibility(visibleNow);
            }
        }
    }
}
