package app.router;

import android.content.Context;

/**
 * The router under the name ClickActionListener uses; see router.RouteBuilder.
 */
public class RouteBuilder extends router.RouteBuilder {
    public RouteBuilder(Context context) {
        super(context);
    }
}
