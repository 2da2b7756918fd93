package yc;

import com.google.android.gms.ads.ResponseInfo;

/**
 * The event log under the name the permission callback and the search screen use; see
 * analytics.Analytics.
 */
public final class Analytics extends analytics.Analytics {
    private Analytics() {
    }

    public static String describeResponse(ResponseInfo info) {
        return formatResponseInfo(info);
    }
}
