package tabs;

import com.roughike.bottombar.TabSelectionInterceptor;

/**
 * Lets every tab of the main screen's bottom bar be selected: the tab listener itself opens the
 * pack editor for the pack tab, so nothing is stopped here.
 */
public final class TabInterceptor implements TabSelectionInterceptor {
    public final int kind;

    public TabInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean shouldInterceptTabSelection(int oldTabId, int newTabId) {
        return false;
    }
}
