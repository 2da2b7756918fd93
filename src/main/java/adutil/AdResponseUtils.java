package adutil;

import com.google.android.gms.ads.ResponseInfo;

import analytics.Analytics;

/**
 * The ad network an ad came from, as the analytics helpers name it ("" for an ad not loaded).
 */
public final class AdResponseUtils {
    public static String getSourceName(ResponseInfo responseInfo) {
        return Analytics.getNetworkName(responseInfo);
    }
}
