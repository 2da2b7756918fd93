/*
 * One cache entry: an ad of either type plus its load time in epoch milliseconds.
 */
package app.ads2;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAd;

public final class CachedAd {
    public AppOpenAd appOpenAd;
    public long loadTime;
    public NativeAd nativeAd;
}
