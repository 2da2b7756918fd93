/*
 * Opens a search screen on click. It logs a click event, then reads the remote config value
 * open_our_se and builds an activity route on the application instance.
 */
package app.sticker.listeners;

import android.view.View;

import com.elrerel.illusion.himoji.main.MainApplication;

import analytics.Analytics;
import config.AppConfig;
import remote.RemoteConfig;
import router.RouteBuilder;

public final class SearchClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {

        Analytics.logEvent("event_click_se");
        AppConfig.getInstance().getClass();

        // Only a value above zero selects /module/my/search; zero or a negative value falls
        // through to /module/search.
        boolean openOurSearch = RemoteConfig.getInstance().getLong("open_our_se") > 0;
        if (openOurSearch) {

            RouteBuilder route = new RouteBuilder(MainApplication.instance);
            route.path = "/module/my/search";
            route.type = "type_activity";
            route.navigate();
        } else {

            RouteBuilder route = new RouteBuilder(MainApplication.instance);
            route.path = "/module/search";
            route.type = "type_activity";
            route.navigate();
        }
    }
}
