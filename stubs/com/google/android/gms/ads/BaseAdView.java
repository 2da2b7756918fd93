// Stand-in for Google Mobile Ads' BaseAdView (SDK not served): a real, empty ViewGroup of its ad size; loadAd never
// fills and reports the failure (code 3, no fill) to its AdListener on the next main-loop turn.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;

public abstract class BaseAdView extends ViewGroup {
    private AdListener adListener;
    private AdSize adSize;
    private String adUnitId;
    private OnPaidEventListener onPaidEventListener;
    private boolean loading;
    private boolean destroyed;

    protected BaseAdView(Context context) {
        super(context);
    }

    protected BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Like the real view, it measures to its ad size (a negative width spans the space offered, a negative height is
    // the usual 50 dp); without an ad size it takes nothing.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = adSize == null ? 0
                : adSize.getWidth() < 0 ? MeasureSpec.getSize(widthMeasureSpec) : Math.round(adSize.getWidth() * density);
        int height = adSize == null ? 0 : Math.round((adSize.getHeight() < 0 ? 50 : adSize.getHeight()) * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /**
     * Size and unit ID may be set again here; the real view throws IllegalStateException on a
     * second set.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    // Only a filled ad has a response; none fills here.
    public ResponseInfo getResponseInfo() {
        return null;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest adRequest) {
        if (destroyed) {
            return;
        }
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (!destroyed && adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }

    public void destroy() {
        destroyed = true;
        loading = false;
    }
}
