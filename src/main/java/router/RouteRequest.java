package router;

import android.content.Context;

/**
 * The router under the name the local pack screen's permission callback (TaggedHolder) uses; see router.RouteBuilder.
 */
public class RouteRequest extends router.RouteBuilder {
    public RouteRequest(Context context) {
        super(context);
    }
}
