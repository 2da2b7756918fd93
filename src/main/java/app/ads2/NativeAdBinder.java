package app.ads2;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Puts a cached native ad into its view; with no ad the view is hidden.
 */
public class NativeAdBinder {
    public static void bind(NativeAd nativeAd, NativeAdView nativeAdView) {
        if (nativeAdView == null) {
            return;
        }
        if (nativeAd == null) {
            nativeAdView.setVisibility(View.GONE);
            return;
        }
        nativeAdView.setNativeAd(nativeAd);
    }
}
