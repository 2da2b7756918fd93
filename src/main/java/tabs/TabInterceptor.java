package tabs;

import com.elrerel.illusion.himoji.R;
import com.elrerel.illusion.himoji.main.MainApplication;
import com.roughike.bottombar.TabSelectionInterceptor;

import router.RouteBuilder;

/**
 * Stops the selection of the main screen's pack tab and opens the pack editor instead, so the bar keeps showing
 * the tab of the page on screen and each tap on the pack tab opens the editor; the other tabs are let through.
 */
public final class TabInterceptor implements TabSelectionInterceptor {
    public final int kind;

    public TabInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean shouldInterceptTabSelection(int oldTabId, int newTabId) {
        // Every tab except the pack tab is selected as usual.
        if (newTabId != R.id.tab_pack) {
            return false;
        }
        // Uses the application context, so RouteBuilder adds FLAG_ACTIVITY_NEW_TASK when starting
        // the editor.
        RouteBuilder routeBuilder = new RouteBuilder(MainApplication.instance);
        routeBuilder.path = "/module/pack/editor";
        routeBuilder.type = "type_activity";
        routeBuilder.navigate();
        // Returning true cancels the selection. The bar keeps the current tab, and the next tap on
        // pack opens the editor again.
        return true;
    }
}
