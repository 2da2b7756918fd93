package a8;

import android.content.Context;

/**
 * The router under the name the search screen and the data store use; see router.RouteBuilder.
 */
public class RouteBuilder extends router.RouteBuilder {
    public RouteBuilder(Context context) {
        super(context);
    }

    /** Called by EventHandler when download tasks change; a route holds nothing to refresh. */
    public void refresh() {
    }
}
