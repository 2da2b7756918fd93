// Stand-in for an SDK helper built on a context (kept dead branch of app.bridge.TaggedHolder).
package helpers;

import android.content.Context;

public class ContextHelper {
    public final Context context;

    public ContextHelper(Context context) {
        this.context = context;
    }
}
