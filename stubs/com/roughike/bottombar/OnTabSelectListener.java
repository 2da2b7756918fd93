// Stand-in for the bottom-bar library's tab listener (com.roughike.bottombar, not served).
package com.roughike.bottombar;

public interface OnTabSelectListener {
    /** Gets the id of the tab view that became selected. */
    void onTabSelected(int tabId);
}
