// Stand-in for the status-view library's view ids (com.classic.common, not served; the build names its id class
// statusview.StatusViewIds): the retry control of the empty view that MultipleStatusView builds.
package statusview;

import android.view.View;

public final class StatusViewIds {
    public static final int empty_retry_view = View.generateViewId();

    private StatusViewIds() {
    }
}
