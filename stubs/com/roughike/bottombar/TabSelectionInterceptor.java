// Stand-in for the bottom-bar library's selection interceptor (com.roughike.bottombar, not served).
package com.roughike.bottombar;

public interface TabSelectionInterceptor {
    /** Returns true to keep the old tab selected and skip the tab listener. */
    boolean shouldInterceptTabSelection(int oldTabId, int newTabId);
}
