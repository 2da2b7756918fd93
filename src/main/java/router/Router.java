package router;

import android.content.Context;

/**
 * The router under the name the sticker deep link (TaskDispatcher) uses; see router.RouteBuilder.
 */
public class Router extends router.RouteBuilder {
    public Router(Context context) {
        super(context);
    }
}
